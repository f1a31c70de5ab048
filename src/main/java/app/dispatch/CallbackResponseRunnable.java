/*
 * Runnable that delivers a finished Retrofit Response to a Callback, reporting call.this$0 as the
 * call in both outcomes.
 */
package app.dispatch;

import java.io.IOException;

import retrofit2.Callback;
import retrofit2.DefaultCallAdapterFactory$ExecutorCallbackCall$1;
import retrofit2.Response;

/**
 * Delivers the response to the callback, or a failure if the call was canceled.
 */
public final class CallbackResponseRunnable implements Runnable {
    public final DefaultCallAdapterFactory$ExecutorCallbackCall$1 call;
    public final Callback callback;
    public final Response response;

    public CallbackResponseRunnable(DefaultCallAdapterFactory$ExecutorCallbackCall$1 call, Callback callback, Response response) {
        this.call = call;
        this.callback = callback;
        this.response = response;
    }

    @Override
    public final void run() {
        // Cancellation is checked when the runnable runs, not when it was built, so a cancel in
        // between turns the response into onFailure and onResponse is skipped.
        if (this.call.this$0.delegate.isCanceled()) {
            this.callback.onFailure(this.call.this$0, new IOException("Canceled"));
        } else {
            this.callback.onResponse(this.call.this$0, this.response);
        }
    }
}
