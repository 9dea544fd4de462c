/*
 * Runs on its own thread to make one delayed connection attempt: it holds the reader's lock, waits
 * two seconds, then either gives up when the reader is stopped or paused, or resets fields on the
 * service and its link object and calls p with the reader's address.
 */
package app.qpos.reader;

import com.gardazo.xpos.QPOSService;
import com.gardazo.xpos.bf_2;

//run on separate thread
public final class DelayedConnectTask implements Runnable {

    public final QposReader reader;

    public DelayedConnectTask (QposReader reader) {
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

            // Clearing connecting here lets a later connect call start a new attempt, since the
            // Bluetooth connect returns early while the flag is set.
            if (reader.stopped || reader.paused) {
                reader.connecting = false;
                return;
            }
            QPOSService qposService = reader.qposService;
            String address = reader.address;

            bf_2 b = qposService.q;
            if (b != null) {
                qposService.c0 = false;
                b.j = 1;
                b.i = 0;

                qposService.c0 = true;
                b.j = 3;
                qposService.p (address, 25);
            }
        }
    }
}
