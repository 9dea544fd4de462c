package ru.dalvoza.presentation.catalog.product.filter

import android.os.SystemClock
import android.view.View
import app.navigation.ExitCommand
import kotlin.jvm.internal.Ref

/**
 * "Show products": hands the chosen segments back to the catalog and leaves the filters, like
 * the apply button; listeners sharing [lastClickTime] ignore clicks within 500 ms of each other.
 */
class ShowProductsClickListener(
    private val lastClickTime: Ref.LongRef,
    private val fragment: FiltersFragment,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        if (elapsedRealtime > lastClickTime.element) {
            lastClickTime.element = elapsedRealtime + 500L
            FiltersFragment.cashPaymentResultWrapper.sendResult(fragment, FilterResult.Success(fragment.selectedSegments))
            fragment.findRouter().execute(ExitCommand)
        }
    }
}
