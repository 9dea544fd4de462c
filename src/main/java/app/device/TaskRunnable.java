/*
 * Runnable that picks one of two jobs by kind and reads its three untyped arguments accordingly.
 * Kind 0 expects a WorkerClient that is a ServiceWorkerClient, an int array and a CountDownLatch.
 * It installs a BindCallback as the client's listener, then either binds the worker service or
 * sends the request directly. Any other kind expects a retrofit Call, Callback and Throwable, and
 * reports the failure to the callback on whichever thread runs this.
 */
package app.device;

import android.content.Context;
import android.content.Intent;

import java.util.concurrent.CountDownLatch;

import retrofit2.Call;
import retrofit2.Callback;

import zone.bi.mobile.fingerprint.impl.cs.FpWorkerService;
import zone.bi.mobile.fingerprint.impl.cs.ServiceWorkerClient;
import zone.bi.mobile.fingerprint.impl.cs.WorkerClient;

public final class TaskRunnable implements Runnable{
    public final int kind;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    public TaskRunnable(int kind,Object arg1,Object arg2,Object arg3){
        this.kind=kind;
        this.arg1=arg1;
        this.arg2=arg2;
        this.arg3=arg3;
    }
    @Override
    public final void run() {
        switch(kind){
            case 0:
                WorkerClient client = (WorkerClient)arg1;
                int[] results= (int[])arg2;
                CountDownLatch latch = (CountDownLatch)arg3;
                BindCallback callback = new BindCallback(latch,client,results);
                // Throws ClassCastException for any other WorkerClient type; the listener is set
                // before either branch below runs.
                ServiceWorkerClient serviceClient = (ServiceWorkerClient)client;
                serviceClient.listener=callback;
                // Bind the worker service first; once bound, send the request directly
                if (!serviceClient.bound) {
                    Context context = serviceClient.context;
                    context.bindService(
                            new Intent(context, FpWorkerService.class),
                            serviceClient.connection,
                            Context.BIND_AUTO_CREATE);
                } else {
                    serviceClient.sendRequest();
                }
                break;
            default:
                Call call = (Call)arg1;
                Callback responseCallback = (Callback)arg2;
                Throwable t = (Throwable)arg3;
                responseCallback.onFailure(call,t);
                break;
        }
    }
}
