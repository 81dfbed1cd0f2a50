/*
 * Hands network results to the thread behind a given Handler. postResponse marks the request,
 * wraps it with its response in a ResponseRunnable, and gives that to resultPoster, which posts it
 * to the handler. run later takes the success or error path and then a completion step.
 */
package app.net2;

import android.os.Handler;

import com.android.volley.Request;

import java.util.concurrent.Executor;

public class ExecutorDelivery implements ResponseDelivery {
    public final Executor resultPoster;

    public ExecutorDelivery(final Handler handler) {
        // Runs delivered responses on the handler's thread.
        this.resultPoster = new Executor() {
            @Override
            public void execute(Runnable runnable) {
                handler.post(runnable);
            }
        };
    }

    @Override
    public void postResponse(Request<?> request, Response2<?> response) {
        request.k = true;
        request.a("post-response");
        // afterDelivery is passed as null, so run skips its last step for responses posted here.
        this.resultPoster.execute(new ResponseRunnable(request, response, null));
    }

    public class ResponseRunnable implements Runnable {
        public final Request request;
        public final Runnable afterDelivery;
        public final Response2 response;

        public ResponseRunnable(Request request, Response2 response, Runnable afterDelivery) {
            this.request = request;
            this.response = response;
            this.afterDelivery = afterDelivery;
        }

        public void run() {
            // A null error means success, and the result goes to request.b even when the result is
            // null.
            if (this.response.error == null) {
                this.request.b(this.response.result);
            } else {
                Response2.ErrorListener errorListener = this.request.g;
                // With no listener in g, the error goes nowhere.
                if (errorListener != null) {
                    errorListener.onErrorResponse(this.response.error);
                }
            }
            // intermediate decides which marker the request gets: "intermediate-response" through
            // a, otherwise "done" through d.
            if (this.response.intermediate) {
                this.request.a("intermediate-response");
            } else {
                this.request.d("done");
            }
            Runnable runnable = this.afterDelivery;
            if (runnable != null) {
                runnable.run();
            }
        }
    }
}
