/*
 * Resets a connected reader on its own thread: it raises resetting, calls A, x0 and w0 on the
 * service and waits three seconds. The finally block clears resetting on every exit, including the
 * early return when not connected, so QposInfoTask stops waiting.
 */
package app.qpos.reader;

import android.util.Log;

//run on separate thread
public final class ResetTask implements Runnable {

    public final QposReader reader;

    public ResetTask(QposReader reader) {
        this.reader = reader;
    }
    
    @Override
    public void run() {
        try {
            Log.d("QPOS", "start reset");
            if (!reader.isConnected()) return;

            reader.resetting = true;
            reader.qposService.A();
            reader.qposService.x0 ();
            reader.qposService.w0 ();
            try {
                Thread.sleep (3000);
            } catch (InterruptedException e) {
            }
        } finally {
            Log.d("QPOS", "finish reset");
            reader.resetting = false;
        }
    }
}
