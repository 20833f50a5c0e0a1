/*
 * Checks ExecutorDelivery's three outcomes on the main looper: a cancelled request, an
 * intermediate answer and an error. open() builds a JSON request whose success and error listeners
 * both append to got, and registers the request in the queue's current set by hand. The test can
 * then see both the callback order and whether the request was finished, meaning removed from
 * current.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.toolbox.JsonObjectRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExecutorDeliveryTest {
    final List<Object> got = new ArrayList<>();
    /**
     * A queue with no cache folder, used here only for its current set.
     */
    final RequestQueue queue = new RequestQueue(null);
    final ExecutorDelivery delivery = new ExecutorDelivery(new Handler(Looper.getMainLooper()));

    Request<JSONObject> open() {
        Request<JSONObject> request = new JsonObjectRequest(Request.Method.GET, "https://cdn.stub/a", null, got::add, got::add);
        request.queue = queue;
        queue.current.add(request);
        return request;
    }

    void deliver(Request<?> request, Response<?> response) {
        // The finish runnable appends "finished", so its position in got shows when it ran
        // relative to the listener.
        delivery.postResponse(request, response, () -> got.add("finished"));
    }

    @Test
    public void branches() throws Exception {
        JSONObject answer = new JSONObject("{\"v\":1}");

        // cancelled: no listener, no finish runnable, request dropped
        Request<JSONObject> cancelled = open();
        cancelled.cancel();
        // Cancellation is checked at delivery time: the response is dropped, nothing is called,
        // yet the request still leaves current.
        deliver(cancelled, Response.success(answer, null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(), got);
        assertFalse(queue.current.contains(cancelled));

        // intermediate: delivered on the looper, request kept open until the final answer
        Request<JSONObject> request = open();
        Response<JSONObject> first = Response.success(answer, null);
        first.intermediate = true;
        deliver(request, first);
        // responseDelivered is set as soon as the response is posted, while the listener only runs
        // once the looper idles.
        assertTrue(request.responseDelivered);
        assertEquals(List.of(), got);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(answer, "finished"), got);
        // An intermediate answer runs both the listener and the finish runnable but keeps the
        // request open for the final answer.
        assertTrue(queue.current.contains(request));
        deliver(request, Response.success(answer, null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(answer, "finished", answer, "finished"), got);
        assertFalse(queue.current.contains(request));

        // error: the error listener hears it and the request is done
        got.clear();
        Request<JSONObject> failing = open();
        RequestError error = new RequestError(new IOException("down"));
        deliver(failing, Response.error(error));
        shadowOf(Looper.getMainLooper()).idle();
        // The RequestError object itself reaches the error listener, followed by the finish
        // runnable.
        assertEquals(List.of(error, "finished"), got);
        assertFalse(queue.current.contains(failing));
    }
}
