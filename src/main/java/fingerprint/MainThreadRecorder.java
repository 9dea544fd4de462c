/*
 * Stores the thread state captured on whichever thread runs it under the MainThread key of the
 * bridge's threadStates map. It then counts down the latch.
 */
package fingerprint;

import java.util.concurrent.CountDownLatch;

public final class MainThreadRecorder implements Runnable {

    public final NativeBridge bridge;
    public final CountDownLatch latch;

    public MainThreadRecorder(NativeBridge bridge, CountDownLatch latch) {
        this.bridge = bridge;
        this.latch = latch;
    }

    @Override
    public final void run() {
        // Records the main thread's state, then releases the waiting thread.
        bridge.threadStates.put(NativeBridge.ThreadType.MainThread, NativeBridge.captureThreadState());
        // Counting down only after the put lets a thread blocked on the latch read the entry once
        // it is released.
        latch.countDown();
    }
}
