/*
 * Calls c0 on the reader's service once, only while the reader is neither stopped nor paused.
 */
package app.qpos.reader;

//run on separate thread
public final class PollTask implements Runnable {

    public final QposReader reader;

    public PollTask(QposReader reader) {
        this.reader = reader;
    }

    @Override
    public void run() {
        if (!reader.stopped && !reader.paused) reader.qposService.c0 ();
    }
}
