/*
 * Waits 2.5 seconds on its own thread, then calls connect only if the reader is still running,
 * unpaused and disconnected; an interrupted sleep is printed and the check still runs.
 */
package app.qpos.reader;

//run on separate thread
public final class NoDeviceCheckTask implements Runnable {

    public final QposReader reader;

    public NoDeviceCheckTask(QposReader reader) {
        this.reader = reader;
    }

    @Override
    public void run() {
        try {
            Thread.sleep (2500);
        } catch (InterruptedException e) {
            e.printStackTrace ();
        }

        if (!reader.stopped && !reader.paused && !reader.isConnected ()) {
            reader.connect ();
        }
    }
}
