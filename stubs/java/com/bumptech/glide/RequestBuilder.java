// Stand-in for Glide's RequestBuilder: fetches the model (an http(s) URL, a file path or a File) on
// a background thread, decodes it with BitmapFactory (or keeps the downloaded file when a File is
// asked for) and delivers the result on the main looper to an ImageView or a target.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

public class RequestBuilder<T> {
    private static final ExecutorService POOL = Executors.newFixedThreadPool(4, r -> {
        Thread t = new Thread(r, "glide-source");
        t.setDaemon(true);
        return t;
    });
    /** The latest request of each view (main thread only), so a recycled view takes only its own result. */
    private static final Map<ImageView, RequestBuilder<?>> CURRENT = new WeakHashMap<>();

    private final Context context;
    private final Class<T> type;
    private Object model;
    private Drawable placeholder;
    /** Thumbnail size multiplier; one full-size load is made. */
    public Float thumbSizeMultiplier;

    public RequestBuilder(Context context, Class<T> type) {
        this.context = context;
        this.type = type;
    }

    public RequestBuilder<T> load(Object model) {
        this.model = model;
        return this;
    }

    public RequestBuilder<T> placeholder(Drawable drawable) {
        placeholder = drawable;
        return this;
    }

    /** The stand-in keeps no memory or disk cache, so the options leave the request as it is. */
    public RequestBuilder<T> apply(RequestOptions options) {
        return this;
    }

    /**
     * There is no thread check and the view's earlier load is not cancelled, unlike Glide, which
     * requires the main thread and clears the old request. The earlier load still runs, and its
     * result is dropped.
     */
    public void into(ImageView view) {
        CURRENT.put(view, this);
        view.setImageDrawable(placeholder);
        start(r -> {
            if (CURRENT.get(view) == this) view.setImageDrawable((Drawable) r);
        }, () -> {});
    }

    @SuppressWarnings("unchecked")
    public void into(CustomTarget<? super T> target) {
        start(r -> target.onResourceReady((T) r, null), () -> target.onLoadFailed(null));
    }

    private void start(Consumer<Object> ready, Runnable failed) {
        Handler main = new Handler(Looper.getMainLooper());
        POOL.execute(() -> {
            Object result;
            try {
                result = fetch();
            } catch (Exception e) {
                Log.w("Glide", "Load failed for " + model, e);
                result = null;
            }
            Object r = result;
            main.post(() -> {
                if (r != null) ready.accept(r);
                else failed.run();
            });
        });
    }

    private Object fetch() throws IOException {
        String s = String.valueOf(model);
        File file = model instanceof File f ? f
                : s.startsWith("http:") || s.startsWith("https:") ? null
                : new File(s.startsWith("file:") ? Uri.parse(s).getPath() : s);
        byte[] bytes;
        if (file != null) {
            bytes = Files.readAllBytes(file.toPath());
        } else {
            try (InputStream in = new URL(s).openStream()) {
                bytes = in.readAllBytes();
            }
            if (type == File.class) {
                file = File.createTempFile("glide", null, context.getCacheDir());
                Files.write(file.toPath(), bytes);
            }
        }
        if (type == File.class) return file;
        // Decodes at full size, unlike Glide, which downsamples to the target's size. An animated
        // image gives only its first frame here, not an animated drawable.
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap == null) throw new IOException("not an image: " + model);
        return type == Bitmap.class ? bitmap : new BitmapDrawable(context.getResources(), bitmap);
    }
}
