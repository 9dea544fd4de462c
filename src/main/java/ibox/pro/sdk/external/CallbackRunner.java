/*
 * Adapts a PaymentController.ActionCallback to Runnable: run calls the stored callback's invoke
 * and does nothing else.
 */
package ibox.pro.sdk.external;

/**
 * Runs the given action callback.
 */
public final class CallbackRunner implements Runnable
{
    public final PaymentController.ActionCallback callback;

    public CallbackRunner(PaymentController.ActionCallback callback)
    {
        this.callback = callback;
    }

    public void run() {
        callback.invoke();
    }
}
