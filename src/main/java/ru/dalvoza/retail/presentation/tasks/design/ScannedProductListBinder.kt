/*
 * Sets up a vertical RecyclerView whose delegation adapter renders barcode rows through
 * BarcodeAdapter and titles through TitleDelegate. Clicks on a barcode and on its remove control
 * are relayed to barcodeListener. The listener is read at click time, so it can be set or replaced
 * after construction, and clicks are dropped while it is null.
 */
package ru.dalvoza.retail.presentation.tasks.design

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import decoration.DividerDecoration

import ru.dalvoza.presentation.base.DelegationAdapter
import ru.dalvoza.retail.R
import ru.dalvoza.retail.presentation.tasks.barcodes.BarcodeAdapter
import ru.dalvoza.retail.presentation.tasks.utils.TaskFormatter

class ScannedProductListBinder(
    rvScannedProduct: RecyclerView,
    taskFormatter: TaskFormatter
) {

    val adapter = DelegationAdapter()

    val barcodeAdapter: BarcodeAdapter

    var barcodeListener: ScannedBarcodeListener? = null

    init {
        val context = rvScannedProduct.context

        // Item clicks are reported as additions and remove clicks as removals, each carrying the
        // barcode string.
        barcodeAdapter = BarcodeAdapter(context, taskFormatter, object : BarcodeAdapter.BarcodeListener {
            override fun onItemClick(barcode: String) {
                barcodeListener?.onBarcodeAdded(barcode)
            }

            override fun onRemoveClick(barcode: String) {
                barcodeListener?.onBarcodeRemoved(barcode)
            }
        })

        with(adapter.delegatesManager) {
            addDelegate(barcodeAdapter)
            addDelegate(TitleDelegate())
        }

        with(rvScannedProduct) {
            layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // No divider below the last item
            addItemDecoration(DividerDecoration(context) { position ->
                position < this@ScannedProductListBinder.adapter.itemCount - 1
            }.apply {
                // The non-null assertion throws if the divider drawable cannot be loaded.
                drawable = ContextCompat.getDrawable(context, R.drawable.divider_recycler)!!
            })
            adapter = this@ScannedProductListBinder.adapter
        }
    }

    interface ScannedBarcodeListener {
        fun onBarcodeAdded(barcode: String)
        fun onBarcodeRemoved(barcode: String)
    }
}
