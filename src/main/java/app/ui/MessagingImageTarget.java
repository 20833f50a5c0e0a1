/*
 * Glide target that receives the image for a push notification and passes it to
 * OmegaMessaging.notifyWithImage. If the load fails it passes null instead, so notifyWithImage is
 * still called, just without an image.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.firebase.messaging.RemoteMessage;
import com.ixvelia.omega_fortnitechallengeguide.OmegaMessaging;

public class MessagingImageTarget extends CustomTarget {

    public final OmegaMessaging messaging;
    public final RemoteMessage remoteMessage;

    /**
     * Keeps the message with the target, because the Glide callback arrives later and only carries
     * the resource.
     */
    public MessagingImageTarget(OmegaMessaging messaging, RemoteMessage remoteMessage) {
        this.messaging = messaging;
        this.remoteMessage = remoteMessage;
    }

    @Override
    public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
        // The Glide request must be built to load a Bitmap, otherwise this cast throws.
        Bitmap image = (Bitmap) resource;

        // The message is stored on the messaging object first because notifyWithImage receives
        // only that object and the image.
        this.messaging.remoteMessage = remoteMessage;
        OmegaMessaging.notifyWithImage(this.messaging, image);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        this.messaging.remoteMessage = remoteMessage;
        OmegaMessaging.notifyWithImage(this.messaging, null);
    }

    /**
     * Nothing is held that would need releasing when Glide clears the target.
     */
    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {

    }
}
