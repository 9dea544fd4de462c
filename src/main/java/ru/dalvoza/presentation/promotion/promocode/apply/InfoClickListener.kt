package ru.dalvoza.presentation.promotion.promocode.apply

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref
import ru.dalvoza.feature_promotion.R
import ru.dalvoza.presentation.base.MenuItemDebouncer
import ru.dalvoza.presentation.base.PresenterBinder
import ru.dalvoza.presentation.base.ToolbarFragment
import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment
import modules.PromoCodeModule

/**
 * The toolbar's info button: shows what promo codes are, in a sheet tagged
 * "promotion_description" (the tag ApplyPromoCodeFragment closes on re-creation). Clicks within
 * 500 ms of the last accepted one are ignored; the Ref is shared, like ThrottledClickListener's.
 */
internal class InfoClickListener(
    private val lastClickTime: Ref.LongRef,
    private val fragment: ApplyPromoCodeFragment,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        if (elapsedRealtime > lastClickTime.element) {
            lastClickTime.element = elapsedRealtime + 500L
            val sheet = AlertBottomSheetFragment()
            AlertBottomSheetFragment.setTitle(sheet, fragment.getString(R.string.promocode))
            AlertBottomSheetFragment.setMessage(sheet, fragment.getString(R.string.pw_promocode_info_message))
            AlertBottomSheetFragment.setPositiveButton(sheet, fragment.getString(R.string.common_ok))
            sheet.show(fragment.parentFragmentManager, "promotion_description")
        }
    }
}

/** The promo code screens bind no module state to their fragment: nothing is kept. */
@Suppress("UNUSED_PARAMETER")
internal fun PresenterBinder.bind(fragment: ToolbarFragment<*>, module: PromoCodeModule) = Unit

/** The debouncer's click handling under the name the options menu calls it by. */
internal fun MenuItemDebouncer.onItemSelected(item: android.view.MenuItem): Boolean = onMenuItemClick(item)
