/*
 * Runs requests on a pool of four daemon threads. add registers a request in current and schedules
 * fromCache, which answers from a file cache while the entry is fresh and otherwise falls through
 * to fromNetwork. fromNetwork performs a GET with HttpURLConnection, parses the body, stores a
 * cacheable result, and posts the response or the error through delivery. Cache files are named by
 * the hex hash of the key and store the key itself so hash collisions can be detected; they are
 * read and written under the class lock.
 */
package app.network;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.Cache;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs requests on background threads: answers from the cache (a folder, keyed by URL) while an
 * entry's TTLs hold, else over HTTP(S); results and errors reach the main looper through
 * ExecutorDelivery.
 */
public class RequestQueue {
    public final File cacheDir;
    /**
     * Requests added and not yet finished; guarded by its own monitor because callers and worker
     * threads both change it.
     */
    public final Set<Request<?>> current = new HashSet<>();
    public final ResponseDelivery delivery = new ExecutorDelivery(new Handler(Looper.getMainLooper()));
    /**
     * Four core and four maximum threads with an unbounded queue, so extra requests wait instead
     * of being rejected; idle threads stop after 10 seconds because the constructor allows core
     * threads to time out.
     */
    public final ThreadPoolExecutor executor = new ThreadPoolExecutor(4, 4, 10, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(), r -> {
                Thread thread = new Thread(r, "RequestQueue");
                // Daemon threads do not keep the process alive.
                thread.setDaemon(true);
                return thread;
            });

    public RequestQueue(File cacheDir) {
        this.cacheDir = cacheDir;
        executor.allowCoreThreadTimeOut(true);
    }

    public <T> Request<T> add(Request<T> request) {
        request.queue = this;
        synchronized (current) {
            current.add(request);
        }
        request.addMarker("add-to-queue");
        // All the work, including the cache lookup, happens off the calling thread.
        executor.execute(() -> fromCache(request));
        return request;
    }

    void finish(Request<?> request) {
        synchronized (current) {
            current.remove(request);
        }
    }

    void fromCache(Request<?> request) {
        // A request canceled before its turn is dropped without any delivery.
        if (request.isCanceled()) {
            request.finish("cache-discard-canceled");
            return;
        }
        Cache.Entry entry = get(request.getCacheKey());
        // isExpired checks the hard TTL, so a hard-expired entry goes straight to the network.
        if (entry != null && !entry.isExpired()) {
            // Cached bytes and headers are presented as a 200 response, so the subclass parses
            // cached and network answers the same way.
            Response<?> response = request.parseNetworkResponse(new NetworkResponse(200, entry.data, entry.responseHeaders));
            // A cached body that fails to parse is ignored, and the network is tried instead.
            if (response.error == null) {
                request.addMarker("cache-hit");
                if (!entry.refreshNeeded()) {
                    delivery.postResponse(request, response, null);
                } else {
                    // Soft-expired: show the cached answer now, then refresh over the network.
                    response.intermediate = true;
                    // The runnable goes to delivery along with the cached response, and it
                    // schedules a second worker task that runs fromNetwork.
                    delivery.postResponse(request, response, () -> executor.execute(() -> fromNetwork(request)));
                }
                return;
            }
        }
        // Reached on a miss, on a hard-expired entry or on a cached body that fails to parse.
        fromNetwork(request);
    }

    void fromNetwork(Request<?> request) {
        if (request.isCanceled()) {
            request.finish("network-discard-canceled");
            return;
        }
        Response<?> response;
        try {
            response = request.parseNetworkResponse(perform(request));
            Cache.Entry entry = response.cacheEntry;
            // Only an error-free result whose entry is not already hard-expired is written to the
            // cache.
            if (response.error == null && entry != null && !entry.isExpired()) {
                put(request.getCacheKey(), entry);
            }
        } catch (RequestError e) {
            response = Response.error(e);
        } catch (Exception e) {
            response = Response.error(new RequestError(e));
        }
        // Exactly one response, success or error, is posted for each network attempt.
        delivery.postResponse(request, response, null);
    }

    static NetworkResponse perform(Request<?> request) throws IOException, RequestError {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        // Connecting and reading each give up after 10 seconds, which surfaces as an IOException
        // caught in fromNetwork.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        try {
            int status = connection.getResponseCode();
            // Case-insensitive keys let callers look up a header whatever casing the server used.
            Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (String name : connection.getHeaderFields().keySet()) {
                // HttpURLConnection reports the status line under a null key, which this
                // comparator-ordered TreeMap cannot hold.
                if (name != null) {
                    headers.put(name, connection.getHeaderField(name));
                }
            }
            // Error statuses deliver their body on the error stream, which may be null; a null
            // stream gives an empty body.
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            NetworkResponse response = new NetworkResponse(status, in == null ? new byte[0] : in.readAllBytes(), headers);
            // For example, a 304 or a 500 is thrown with its response attached.
            if (status < 200 || status > 299) {
                throw new ResponseError(response);
            }
            return response;
        } finally {
            // Runs on both paths, so the connection is released after the body is read or after
            // the error is thrown.
            connection.disconnect();
        }
    }

    File file(String key) {
        // Different keys can share a hash and therefore a file, and get compares the stored key to
        // tell them apart. For example, a key whose hashCode is 255 maps to a file named ff.
        return new File(cacheDir, Integer.toHexString(key.hashCode()));
    }

    Cache.Entry get(String key) {
        // Locks on the class, so every queue in the process, not just this one, serializes its
        // cache file access.
        synchronized (RequestQueue.class) {
            try (DataInputStream in = new DataInputStream(new FileInputStream(file(key)))) {
                // A file written for a colliding key counts as a miss.
                if (!in.readUTF().equals(key)) {
                    return null;
                }
                Cache.Entry entry = new Cache.Entry();
                entry.etag = in.readUTF();
                entry.serverDate = in.readLong();
                entry.lastModified = in.readLong();
                entry.ttl = in.readLong();
                entry.softTtl = in.readLong();
                Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
                for (int i = in.readInt(); i > 0; i--) {
                    headers.put(in.readUTF(), in.readUTF());
                }
                entry.responseHeaders = headers;
                entry.data = new byte[in.readInt()];
                in.readFully(entry.data);
                return entry;
            } catch (IOException e) {
                return null;
            }
        }
    }

    void put(String key, Cache.Entry entry) {
        synchronized (RequestQueue.class) {
            // Creates the folder on the first write; if that fails, the IOException shows up when
            // the file is opened.
            cacheDir.mkdirs();
            try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file(key)))) {
                out.writeUTF(key);
                // A null etag is stored as an empty string, so get never returns a null etag.
                out.writeUTF(entry.etag == null ? "" : entry.etag);
                out.writeLong(entry.serverDate);
                out.writeLong(entry.lastModified);
                out.writeLong(entry.ttl);
                out.writeLong(entry.softTtl);
                // This layout must match the read order in get: the key, the etag, four longs, the
                // header count and pairs, then the body length and bytes.
                out.writeInt(entry.responseHeaders.size());
                for (Map.Entry<String, String> header : entry.responseHeaders.entrySet()) {
                    out.writeUTF(header.getKey());
                    out.writeUTF(header.getValue());
                }
                out.writeInt(entry.data.length);
                out.write(entry.data);
            } catch (IOException e) {
                // Deletes the partly written file so that no partial entry stays on disk.
                file(key).delete();
            }
        }
    }
}
