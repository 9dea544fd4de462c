/*
 * Waits half a second on its own thread, then calls b0 on the reader's service unless the reader
 * has since been stopped or paused; any exception is only logged.
 */
package app.qpos.reader;

import android.util.Log;

//run on separate thread
public final class DelayedPollTask implements Runnable {

    public final QposReader reader;

    public DelayedPollTask(QposReader reader) {
        this.reader = reader;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(500);

            if (reader.stopped || reader.paused) return;

            reader.qposService.b0();
        } catch (Exception e) {
            Log.e ("QPOS", e.toString ());
        }
    }
}
