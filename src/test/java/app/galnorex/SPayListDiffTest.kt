/*
 * Runs two lists of rows through DiffUtil, with TransactionDiffCallback deciding identity, equal
 * contents and change payloads. Each dispatched update is recorded as a string, so a test compares
 * the whole update sequence at once.
 */
package app.galnorex

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import app.di10.ItemChangePayload
import app.di10.ListItem
import app.di10.TransactionDiffCallback
import app.di10.TransactionInfoHistoryResponse
import org.junit.Assert.assertEquals
import org.junit.Test

/** The bank SDK's list rows (`TransactionDiffCallback`): a row is redrawn with what changed in it. */
class SPayListDiffTest {

    private fun row(id: String, count: Int, status: String) = ListItem<TransactionInfoHistoryResponse>(id, count, status)

    /**
     * Adapts the item-level callback to DiffUtil.Callback by list index. For example, a changed
     * row at index 1 with payload P is recorded as "changed 1 P".
     */
    private fun changes(old: List<ListItem<TransactionInfoHistoryResponse>>, new: List<ListItem<TransactionInfoHistoryResponse>>): List<String> {
        val rows = TransactionDiffCallback()
        val seen = mutableListOf<String>()
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = new.size
            override fun areItemsTheSame(o: Int, n: Int) = rows.areItemsTheSame(old[o], new[n])
            override fun areContentsTheSame(o: Int, n: Int) = rows.areContentsTheSame(old[o], new[n])
            override fun getChangePayload(o: Int, n: Int) = rows.getChangePayload(old[o], new[n])
        }).dispatchUpdatesTo(object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) { seen += "inserted $position" }
            override fun onRemoved(position: Int, count: Int) { seen += "removed $position" }
            override fun onMoved(fromPosition: Int, toPosition: Int) { seen += "moved $fromPosition" }
            // The payload enters the string through its toString, and the expected string in the
            // tests is built the same way.
            override fun onChanged(position: Int, count: Int, payload: Any?) { seen += "changed $position $payload" }
        })
        return seen
    }

    @Test
    fun aRowWhoseCountAloneChangedIsRedrawnWithItsNewCount() {
        // Row b keeps its id and goes from count 2 to 3. That gives one change at index 1,
        // carrying the new count and status, and no insert or removal.
        assertEquals(
            listOf("changed 1 ${ItemChangePayload(3, "paid")}"),
            changes(listOf(row("a", 1, "paid"), row("b", 2, "paid")), listOf(row("a", 1, "paid"), row("b", 3, "paid"))),
        )
    }

    @Test
    fun anUnchangedRowStaysAndAnotherIdIsANewRow() {
        // Id b disappears and c appears with equal contents. Since identity differs, b is reported
        // removed and c inserted at index 1, not changed.
        assertEquals(
            listOf("removed 1", "inserted 1"),
            changes(listOf(row("a", 1, "paid"), row("b", 1, "paid")), listOf(row("a", 1, "paid"), row("c", 1, "paid"))),
        )
    }
}
