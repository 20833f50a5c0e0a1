/*
 * Builds the app's request queue with a disk cache under the context's cache directory, and turns
 * a response's headers into the cache entry and charset that requests use. parseCacheHeaders reads
 * Date, Cache-Control, Expires, ETag and Last-Modified, and leans on parseDateAsEpoch, which
 * yields 0 for a missing or unreadable date. The entry's soft TTL marks when a cached answer needs
 * a refresh, and its hard TTL marks when the answer can no longer be served at all.
 */
package core.net;

import android.content.Context;

import app.network.NetworkResponse;
import app.network.RequestQueue;

import com.android.volley.Cache;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Makes request queues and reads the HTTP headers the queue and its requests need.
 */
public final class HttpUtils {

    public static RequestQueue newRequestQueue(Context context) {
        // Cached responses go into a "requests" folder inside the context's cache directory.
        return new RequestQueue(new File(context.getCacheDir(), "requests"));
    }

    /**
     * A cache entry from Cache-Control (max-age, stale-while-revalidate, no-cache/no-store,
     * must-revalidate) or from Expires; null when the response must not be cached.
     */
    public static Cache.Entry parseCacheHeaders(NetworkResponse response) {
        long now = System.currentTimeMillis();
        Map<String, String> headers = response.headers;
        // A missing Date header gives 0 here, which later makes the Expires branch leave softTtl
        // unset.
        long serverDate = parseDateAsEpoch(headers.get("Date"));
        // -1 means no max-age was seen, so Expires decides the lifetime instead.
        long maxAge = -1;
        long staleWhileRevalidate = 0;
        boolean mustRevalidate = false;
        String cacheControl = headers.get("Cache-Control");
        if (cacheControl != null) {
            // Tokens are trimmed but compared case-sensitively, unknown tokens are ignored, and a
            // later max-age overwrites an earlier one.
            for (String token : cacheControl.split(",")) {
                token = token.trim();
                if (token.equals("no-cache") || token.equals("no-store")) {
                    // A no-cache or no-store token yields no entry at all, even when a max-age
                    // appeared before it in the header.
                    return null;
                } else if (token.startsWith("max-age=")) {
                    // substring(8) drops "max-age="; a value that is not a whole number makes
                    // Long.parseLong throw NumberFormatException out of this method.
                    maxAge = Long.parseLong(token.substring(8));
                } else if (token.startsWith("stale-while-revalidate=")) {
                    // 23 is the length of "stale-while-revalidate=".
                    staleWhileRevalidate = Long.parseLong(token.substring(23));
                } else if (token.equals("must-revalidate") || token.equals("proxy-revalidate")) {
                    mustRevalidate = true;
                }
            }
        }
        Cache.Entry entry = new Cache.Entry();
        if (maxAge >= 0) {
            // Example: max-age=60 with stale-while-revalidate=30 gives softTtl = now + 60000 and
            // ttl = now + 90000; with must-revalidate, ttl stays at now + 60000.
            entry.softTtl = now + maxAge * 1000;
            entry.ttl = mustRevalidate ? entry.softTtl : entry.softTtl + staleWhileRevalidate * 1000;
        } else {
            long expires = parseDateAsEpoch(headers.get("Expires"));
            // Expires is measured against the server's own Date, not the device clock. For
            // example, Date 12:00:00 with Expires 12:05:00 gives softTtl = now + 300000. If either
            // date is missing, or Expires is earlier than Date, softTtl keeps its default.
            if (serverDate > 0 && expires >= serverDate) {
                entry.softTtl = now + expires - serverDate;
            }
            // Without max-age there is no stale window, so the hard TTL equals the soft one.
            entry.ttl = entry.softTtl;
        }
        // The body and all headers are stored so that a cache hit can be answered without the
        // network.
        entry.data = response.data;
        entry.etag = headers.get("ETag");
        entry.serverDate = serverDate;
        entry.lastModified = parseDateAsEpoch(headers.get("Last-Modified"));
        entry.responseHeaders = headers;
        return entry;
    }

    /**
     * An RFC 1123 date in epoch milliseconds, 0 when absent or unreadable.
     */
    public static long parseDateAsEpoch(String date) {
        // A new formatter is built on each call because SimpleDateFormat holds parse state and is
        // not thread-safe. Locale.US keeps day and month names readable whatever the device locale
        // is.
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            // A date in any other layout throws ParseException, which is caught below and also
            // gives 0.
            return date == null ? 0 : format.parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * The charset named in Content-Type, else the given default.
     */
    public static String parseCharset(Map<String, String> headers, String defaultCharset) {
        String contentType = headers.get("Content-Type");
        if (contentType != null) {
            for (String param : contentType.split(";")) {
                // The limit of 2 keeps any '=' inside the value. Example: "text/html;
                // charset=UTF-8" splits into "text/html" and "charset=UTF-8", and the method
                // returns "UTF-8" as written, quotes included if the header has them.
                String[] pair = param.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equalsIgnoreCase("charset")) {
                    return pair[1];
                }
            }
        }
        return defaultCharset;
    }
}
