/*
 * Holds the latch, worker client and result array handed to a worker client as its result
 * listener; TaskRunnable builds one and installs it on the client.
 */
package app.device;

import java.util.concurrent.CountDownLatch;

import zone.bi.mobile.fingerprint.impl.cs.WorkerClient;

public final class BindCallback implements WorkerClient.ResultListener {
    public final int[] offsets;
    public final WorkerClient owner;
    public final CountDownLatch latch;

    public BindCallback(CountDownLatch latch,WorkerClient owner,int[] offsets){
        this.offsets=offsets;
        this.owner =owner;
        this.latch=latch;
    }


}
