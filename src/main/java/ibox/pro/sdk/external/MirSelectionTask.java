/*
 * Picks a card application index from candidate names and hands it to a waiting thread through a
 * SelectionHolder and a CountDownLatch. Names starting with "mir" in any case are preferred, and
 * the first one's position in the original list wins; otherwise the index is 0. When the shown
 * list has other than one entry, the owner's listener gets onApplicationSelection, but that call
 * does not change the stored index.
 */
package ibox.pro.sdk.external;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public final class MirSelectionTask implements Runnable
{
    public final PaymentController.ReaderCallback session;
    public final SelectionHolder result;
    public final List candidates;
    public final CountDownLatch latch;

    public MirSelectionTask(PaymentController.ReaderCallback session, SelectionHolder result, ArrayList candidates, CountDownLatch latch)
    {
        this.session = session;
        this.result = result;
        this.candidates = candidates;
        this.latch = latch;
    }

    public void run()
    {
        Integer selectedIndex = 0;
        // A single candidate skips all work and yields 0; an empty list still reaches the listener
        // with an empty list and yields 0.
        if (candidates.size() != 1)
        {
            final List items = candidates;
            final PaymentController owner = session.owner;

            // MIR applications are preferred when present
            LinkedHashMap<Integer, String> mirItems = new LinkedHashMap<Integer, String>();
            for (int i = 0; i < items.size(); i++)
            {
                final String card = (String)items.get(i);
                if (card.toLowerCase().startsWith("mir"))
                {
                    mirItems.put(i, card);
                }
            }
            final List uiItems = mirItems.size() > 0 ? new ArrayList(mirItems.values()) : items;
            if (uiItems.size() != 1)
            {
                PaymentCallbacks listener = owner.callbacks.listener;
                if (listener != null) listener.onApplicationSelection(uiItems);
            }
            if (uiItems != items && uiItems.size() > 0)
            {
                // Example: ["Visa", "MIR Debit", "Mir Credit"] gives MIR entries at 1 and 2, so
                // the listener sees two names and index 1 is stored.
                selectedIndex = new ArrayList<Integer>(mirItems.keySet()).get(0);
            }
        }
        result.selectedIndex = selectedIndex;
        // Counted down only after the index is written, so the waiter reads a set value.
        latch.countDown();
    }
}
