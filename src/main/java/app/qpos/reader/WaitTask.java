/*
 * Holds the reader's lock for two seconds on its own thread, so a DelayedConnectTask needing that
 * lock waits until the pause ends.
 */
package app.qpos.reader;

//run on separate thread
public final class WaitTask implements Runnable {

    public final QposReader reader;

    public WaitTask(QposReader reader) {
        this.reader = reader;
    }

    @Override
    public void run() {
        synchronized (reader.lock) {
            try {
                Thread.sleep (2000);
            } catch (InterruptedException e) {
                e.printStackTrace ();
            }
        }
    }
}
