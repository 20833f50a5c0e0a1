/*
 * Hands network results to listeners on whatever thread backs a given Handler. The constructor
 * wraps that handler in an Executor that just posts each command to it. postResponse marks the
 * request as delivered under the request's lock, adds a marker, and queues a DeliveryRunnable.
 * When that runnable later runs on the handler's thread, it finishes canceled requests without
 * calling listeners. Otherwise it sends a success to the CacheRequest's listener or an error to
 * the request's error listener. It then finishes the request unless the response is intermediate,
 * and finally runs the optional finish runnable.
 */
package app.network;

import android.os.Handler;

import app.network.requests.CacheRequest;

import java.util.concurrent.Executor;

/**
 * Delivers responses and errors.
 */
public class ExecutorDelivery implements ResponseDelivery {
    /**
     * Used for posting responses.
     */
    public final Executor executor;

    /**
     * Creates a new response delivery interface.
     *
     * @param handler {@link Handler} to post responses on
     */
    public ExecutorDelivery(final Handler handler) {
        // Make an Executor that just wraps the handler.
        executor = new Executor() {
            @Override
            public void execute(Runnable command) {
                handler.post(command);
            }
        };
    }

    public void postResponse(Request<?> request, Response<?> response, Runnable runnable) {
        // The flag is written under request.lock so that code reading it under the same lock sees
        // the update.
        synchronized (request.lock) {
            request.responseDelivered = true;
        }
        request.addMarker("post-response");
        // Only queues the work; postResponse returns before any listener is called.
        executor.execute(new DeliveryRunnable(request, response, runnable));
    }

    /**
     * A Runnable used for delivering responses to a listener's callback.
     */
    @SuppressWarnings("rawtypes")
    public static class DeliveryRunnable implements Runnable {

        public final Request request;

        public final Response response;

        public final Runnable finishRunnable;

        public DeliveryRunnable(Request request, Response response, Runnable finishRunnable) {
            this.request = request;
            this.response = response;
            this.finishRunnable = finishRunnable;
        }

        @SuppressWarnings("unchecked")
        public void run() {
            // Cancellation is checked when the runnable runs, since a request can be canceled
            // between posting and delivery. In that case finishRunnable is not run.
            if (request.isCanceled()) {
                request.finish("canceled-at-delivery");
                return;
            }
            boolean successfulResponse = response.error == null;
            if (successfulResponse) {
                Object result = response.result;
                // Successful deliveries expect a CacheRequest here; any other Request type fails
                // this cast with ClassCastException.
                CacheRequest cacheRequest = (CacheRequest) request;
                Response.Listener listener;
                // The listener is copied under the lock and called after the lock is released, so
                // the callback does not run while holding listenerLock.
                synchronized (cacheRequest.listenerLock) {
                    listener = cacheRequest.listener;
                }
                if (listener != null) {
                    listener.onResponse(result);
                }
            } else {
                RequestError error = response.error;
                Response.ErrorListener errorListener;
                synchronized (request.lock) {
                    errorListener = request.errorListener;
                }
                if (errorListener != null) {
                    errorListener.onErrorResponse(error);
                }
            }
            // An intermediate response leaves the request open for a later response; only a final
            // one finishes it with "done".
            if (response.intermediate) {
                request.addMarker("intermediate-response");
            } else {
                request.finish("done");
            }
            // Runs after the listener and after finish, on the same handler thread.
            if (finishRunnable != null) {
                finishRunnable.run();
            }
        }
    }
}
