/*
 * Runnable that passes a stored Throwable to a Retrofit Callback's onFailure; it only keeps the
 * three constructor values and does nothing until run is called.
 */
package app.dispatch;

import retrofit2.Callback;
import retrofit2.DefaultCallAdapterFactory$ExecutorCallbackCall$1;

/**
 * Delivers a failure to the callback.
 */
public final class CallbackFailureRunnable implements Runnable {
    public final DefaultCallAdapterFactory$ExecutorCallbackCall$1 call;
    public final Callback callback;
    public final Throwable error;

    public CallbackFailureRunnable(DefaultCallAdapterFactory$ExecutorCallbackCall$1 call, Callback callback, Throwable throwable) {
        this.call = call;
        this.callback = callback;
        this.error = throwable;
    }

    @Override
    public final void run() {
        // The failure is reported against call.this$0, not against the call field itself.
        this.callback.onFailure(this.call.this$0, this.error);
    }
}
