/*
 * Runs real requests through RequestQueue against a temporary web root and cache folder. Json
 * records the thread of every parse and listener call, and fixes the entry's soft and hard TTLs
 * relative to parse time. The first test checks threading and error kinds; the second checks when
 * a cached answer is served, refreshed or ignored.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.android.volley.toolbox.JsonObjectRequest;

import app.Host;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestQueueTest {
    final List<Object> got = new ArrayList<>();
    /**
     * The first entry comes from parseNetworkResponse, the later ones from the listeners, which
     * shows where each step ran.
     */
    final List<Thread> threads = new ArrayList<>();
    File web;

    /** A JSON request whose answers are kept for soft/hard milliseconds from now. */
    class Json extends JsonObjectRequest {
        /**
         * Milliseconds added to the time of parsing; a negative value makes the entry already
         * expired.
         */
        final long soft, hard;

        Json(String url, long soft, long hard) {
            super(Request.Method.GET, url, null, r -> {
                threads.add(Thread.currentThread());
                got.add(r.toString());
            }, e -> {
                threads.add(Thread.currentThread());
                got.add(e);
            });
            this.soft = soft;
            this.hard = hard;
        }

        @Override
        public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
            threads.add(Thread.currentThread());
            Response<JSONObject> parsed = super.parseNetworkResponse(response);
            // The TTLs are overridden only when the response produced a cache entry.
            if (parsed.cacheEntry != null) {
                parsed.cacheEntry.softTtl = System.currentTimeMillis() + soft;
                parsed.cacheEntry.ttl = System.currentTimeMillis() + hard;
            }
            return parsed;
        }
    }

    @Before
    public void setUp() throws Exception {
        Host.fresh();
        // The web root has a folder per host, and a request for /a is answered from a.json inside
        // it.
        web = Files.createTempDirectory("web").toFile();
        new File(web, "cdn.stub").mkdir();
        serve("{\"v\":1}");
        Files.writeString(new File(web, "cdn.stub/bad.json").toPath(), "{not json");
        System.setProperty("stubs.web", web.getPath());
    }

    void serve(String json) throws Exception {
        Files.writeString(new File(web, "cdn.stub/a.json").toPath(), json);
    }

    RequestQueue queue() throws Exception {
        // Each queue gets its own new cache folder, so entries never carry over between cases.
        return new RequestQueue(Files.createTempDirectory("cache").toFile());
    }

    @Test
    public void runsInBackgroundDeliversOnMain() throws Exception {
        RequestQueue queue = queue();
        Request<?> request = queue.add(new Json("https://cdn.stub/a", 0, 0));
        // Polls for up to 5 s of real time until the background parse has run.
        for (int i = 0; i < 100 && threads.isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertEquals(1, threads.size());
        assertNotSame(Looper.getMainLooper().getThread(), threads.get(0));
        // The parse is done, but the listener waits for the main looper, so nothing has been
        // delivered yet.
        assertTrue(got.isEmpty());
        Host.settle(100);
        assertEquals(List.of("{\"v\":1}"), got);
        assertSame(Looper.getMainLooper().getThread(), threads.get(1));
        assertTrue(queue.current.isEmpty());
        assertTrue(request.responseDelivered);

        got.clear();
        queue.add(new Json("https://cdn.stub/missing", 0, 0));
        queue.add(new Json("https://cdn.stub/bad", 0, 0));
        Host.settle(800);
        assertEquals(2, got.size());
        // The two requests finish in no fixed order, so the answers are told apart by type.
        Object missing = got.get(0) instanceof ResponseError ? got.get(0) : got.get(1);
        Object bad = got.get(0) == missing ? got.get(1) : got.get(0);
        assertEquals(404, ((ResponseError) missing).networkResponse.statusCode);
        assertTrue(bad instanceof ParseError);

        got.clear();
        // A web root that does not exist makes every request answer 503.
        System.setProperty("stubs.web", "/nonexistent-web");
        queue.add(new Json("https://cdn.stub/a", 0, 0));
        Host.settle(800);
        assertEquals(503, ((ResponseError) got.get(0)).networkResponse.statusCode);
    }

    @Test
    public void cacheServesEntriesByTheirTtls() throws Exception {
        // fresh entry: served from the cache, the server is not asked
        RequestQueue fresh = queue();
        fresh.add(new Json("https://cdn.stub/a", 60000, 60000));
        Host.settle(800);
        serve("{\"v\":2}");
        // The entry is still within its 60 s, so the server's new v2 body is not fetched.
        fresh.add(new Json("https://cdn.stub/a", 60000, 60000));
        Host.settle(800);
        assertEquals(List.of("{\"v\":1}", "{\"v\":1}"), got);

        // soft-expired entry: the cached answer first, then the network's
        got.clear();
        RequestQueue soft = queue();
        soft.add(new Json("https://cdn.stub/a", -1000, 60000));
        Host.settle(800);
        serve("{\"v\":3}");
        soft.add(new Json("https://cdn.stub/a", -1000, 60000));
        Host.settle(800);
        assertEquals(List.of("{\"v\":2}", "{\"v\":2}", "{\"v\":3}"), got);
        assertTrue(soft.current.isEmpty());

        // hard-expired entry: not used
        got.clear();
        RequestQueue expired = queue();
        expired.add(new Json("https://cdn.stub/a", -1000, -1000));
        Host.settle(800);
        System.setProperty("stubs.web", "/nonexistent-web");
        // Hard-expired, so the cache is skipped and the request goes to the now-unreachable
        // network, ending in an error.
        expired.add(new Json("https://cdn.stub/a", -1000, -1000));
        Host.settle(800);
        assertEquals("{\"v\":3}", got.get(0));
        assertTrue(got.get(1) instanceof ResponseError);
    }
}
