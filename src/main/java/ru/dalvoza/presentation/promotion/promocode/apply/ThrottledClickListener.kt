/*
 * Passes apply clicks to the fragment's presenter along with the promo codes view's current code,
 * and drops rapid repeats.
 */
package ru.dalvoza.presentation.promotion.promocode.apply

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref
import ru.dalvoza.feature_promotion.R

internal class ThrottledClickListener(
    private val lastClickTime: Ref.LongRef,
    private val fragment: ApplyPromoCodeFragment,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val elapsedRealtime = SystemClock.elapsedRealtime()

        // Clicks within 500 ms of the last accepted one are ignored.
        if (elapsedRealtime > lastClickTime.element) {
            // Stores the deadline, not the click time. A click accepted at 1000 stores 1500, so
            // clicks at 1400 or at exactly 1500 are dropped, and a click at 1501 passes.
            lastClickTime.element = elapsedRealtime + 500L
            fragment.presenter.onApplyClick(fragment.requireView().requireViewById<ApplyMyPromoCodesView>(R.id.applyPromoCodes).applyPromoCodeState.code)
        }
    }
}
