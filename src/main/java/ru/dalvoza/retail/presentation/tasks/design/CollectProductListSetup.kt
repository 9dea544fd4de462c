/*
 * Wires a vertical RecyclerView to a delegation adapter that renders barcode items through a
 * single BarcodeItemDelegate and passes taps on them to onBarcodeClick. The divider decoration
 * reads the adapter's item count each time it is asked, so it follows the list as items are added
 * or removed.
 */
package ru.dalvoza.retail.presentation.tasks.design

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import decoration.DividerDecoration

import ru.dalvoza.presentation.base.DelegationAdapter
import ru.dalvoza.retail.R
import ru.dalvoza.retail.presentation.tasks.utils.TaskFormatter

class CollectProductListSetup(
    rvCollectProduct: RecyclerView,
    taskFormatter: TaskFormatter,
    onBarcodeClick: (BarcodeItem) -> Unit
) {

    var adapter = DelegationAdapter()

    init {
        val context = rvCollectProduct.context

        // Replaces the instance created at declaration; the delegate is registered on this new
        // adapter, and this is the one attached to the RecyclerView below.
        adapter = DelegationAdapter()
        with(adapter) {
            delegatesManager.addDelegate(BarcodeItemDelegate(context, taskFormatter, onBarcodeClick))
        }

        with(rvCollectProduct) {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // No divider below the last item
            addItemDecoration(DividerDecoration(context) { position ->
                position < this@CollectProductListSetup.adapter.itemCount - 1
            }.apply {
                // The non-null assertion throws if the divider drawable cannot be loaded.
                drawable = ContextCompat.getDrawable(context, R.drawable.divider_recycler)!!
            })

            adapter = this@CollectProductListSetup.adapter
        }
    }

}
