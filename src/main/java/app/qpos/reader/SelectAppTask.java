/*
 * Resolves which EMV application the reader should use when the card offers several. Each
 * candidate is either a label and AID split by aidPattern or a bare label; entries whose AID
 * starts with A000000658, or bare ones starting with mir, go into aidMap under their original
 * index, and when any exist only they are offered. With more than one choice MirSelectionTask asks
 * the listener on another thread while this one waits on a latch; the result is written to z with
 * J.b set to SET, or a cancel is sent and a delayed termination scheduled.
 */
package app.qpos.reader;

import android.util.Log;

import com.gardazo.xpos.r_2;

import ibox.pro.sdk.external.MirSelectionTask;
import ibox.pro.sdk.external.PaymentController;
import ibox.pro.sdk.external.SelectionHolder;

import util.StringUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;

public final class SelectAppTask implements Runnable {

    public final QposReader reader;
    /**
     * Entries may be replaced in place by their label when StringUtils accepts it.
     */
    public final ArrayList candidates;

    public SelectAppTask(QposReader reader, ArrayList candidates) {
        this.reader = reader;
        this.candidates = candidates;
    }
    
    public void run() {
        if (reader.listener == null) {
            Log.d ("QPOS", "onRequestSelectApplication readerListener = null");
            return;
        }

        LinkedHashMap<Integer, String> aidMap = new LinkedHashMap<> ();
        String pan, aid;
        // Example: for ["CARD-0123456789", "mir debit"] the first matches but its AID has no MIR
        // prefix, so it becomes "CARD" if valid; the second fails the pattern but starts with mir,
        // giving aidMap {1: "mir debit"}, so index 1 is chosen without asking.
        for (int i = 0; i < candidates.size (); ++i) {
            String candidate = (String) candidates.get (i);
            try {
                Matcher m = reader.aidPattern.matcher (candidate);
                if (m.matches()) {
                    pan = m.group (1);
                    aid = m.group (2);
                    if (aid != null && aid.toUpperCase().startsWith("A000000658")) { // MIR candidate
                        aidMap.put (i, pan);
                    } else if (StringUtils.isValidLabel(pan)) {
                        candidates.set (i, pan);
                    }
                } else if (candidate.toLowerCase ().startsWith("mir")) { // MIR candidate
                    aidMap.put (i, candidate);
                }
            } catch (Exception e) {
                // A failing entry is printed and left unchanged, so one bad candidate does not
                // stop the scan.
                e.printStackTrace ();
            }
        }

        // MIR entries alone are offered when present; otherwise the whole list, with any
        // relabelled entries.
        ArrayList pans = (aidMap.size () > 0) ? new ArrayList<> (aidMap.values ()) : candidates;
        PaymentController.ReaderCallback callback = (PaymentController.ReaderCallback) reader.listener;
        int r;
        if (pans.size () > 1) {
            // ask for the choice on another thread and wait up to 30 seconds
            SelectionHolder holder = new SelectionHolder ();
            // -1 stays if the 30-second wait times out or is interrupted, which leads to the
            // cancel branch.
            holder.selectedIndex = -1;
            CountDownLatch latch = new CountDownLatch (1);
            new Thread (new MirSelectionTask (callback, holder, pans, latch), "SelectAppThread").start ();
            try {
                latch.await (30000, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace ();
            }
            r = holder.selectedIndex;
        } else {
            r = 0;
        }

        // Maps a position in pans back to the candidate's original index: for aidMap keys {1, 3} a
        // choice of 1 gives 3. The full list needs no mapping since position and index agree.
        if (pans != candidates && r >= 0 && r < pans.size ()) {
            r = aidMap.keySet ().toArray (new Integer[] {})[r];
        }

        Log.d ("QPOS", "onRequestSelectEmvApp result = " + r);
        // 9999 or a negative index cancels; onTradeCancelled then runs five seconds later unless
        // it runs sooner and cancels this timeout.
        if (r == 9999 || r < 0) {
            reader.qposService.z = 9;
            reader.qposService.J.b = r_2.a_2.CANCEL;
            Log.d ("QPOS", "onRequestSelectEmvApp canceled");

            TimerTask task = reader.timeoutTask;
            if (task != null) {
                task.cancel ();
            }

            reader.timeoutTask = new TimerTask () {

                // Clears the reader's reference only if it still points at this task, so
                // cancelling a replaced timeout does not drop the newer one.
                @Override
                public boolean cancel() {
                    if (reader.timeoutTask == this) reader.timeoutTask = null;
                    return super.cancel();
                }

                @Override
                public void run() {
                    Log.w ("QPOS", "timed emv termination");
                    reader.onTradeCancelled ();

                    if (reader.timeoutTask == this) reader.timeoutTask = null;
                }
            };
            reader.timer.schedule (reader.timeoutTask, 5000);
        } else {
            reader.qposService.z = r;
            reader.qposService.J.b = r_2.a_2.SET;
            Log.d ("QPOS", "onRequestSelectEmvApp selected");
        }
    }
}
