/*
 * Calls c0 on the reader's service from its own thread after a delay, and only if the reader is
 * still running and unpaused; exceptions are logged.
 */
package app.qpos.reader;

import android.util.Log;

//run on separate thread
public final class QposInfoTask implements Runnable {

    public final QposReader reader;

    public QposInfoTask(QposReader reader) {
        this.reader = reader;
    }

    @Override
    public void run() {
        try {
            // While a reset runs it polls every 100 ms until the flag clears, instead of the fixed
            // 500 ms wait.
            if (reader.resetting) {
                while (reader.resetting) {
                    Thread.sleep (100);
                }
            } else {
                Thread.sleep (500);
            }

            if (reader.stopped || reader.paused) return;

            reader.qposService.c0 ();
        } catch (Exception e) {
            Log.e ("QPOS", e.toString ());
        }
    }
}
