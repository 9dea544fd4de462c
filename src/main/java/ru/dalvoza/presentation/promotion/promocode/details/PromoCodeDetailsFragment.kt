/*
 * Shows one PromoCode taken from the arguments, so it must be built with newInstance;
 * onViewCreated throws if the code is missing. The navigation button dispatches ExitCommand to a
 * RootCommandProvider: the parent fragment if it is one, otherwise the activity. The state line is
 * picked by checking expiry first, then the code's state.
 */
package ru.dalvoza.presentation.promotion.promocode.details

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.navigation.ExitCommand
import app.navigation.RootCommandProvider
import org.threeten.bp.format.DateTimeFormatter
import ru.dalvoza.domain.promotion.PromoCode
import ru.dalvoza.feature_promotion.R

/**
 * One promo code: the code, its promotion, how long it is valid and its state. The code comes in
 * the arguments; "is_bottom_sheet" marks the screen as opened over the list (a close icon instead
 * of back).
 */
class PromoCodeDetailsFragment : Fragment(R.layout.pw_fragment_promo_code_details) {

    /**
     * Includes the year, unlike the "d MMMM" format of the list row.
     */
    private val dateFormatter = DateTimeFormatter.ofPattern("d MMMM yyyy")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = requireArguments()
        // Throws IllegalArgumentException with this message when the argument is absent.
        val promoCode = requireNotNull(arguments.getParcelable<PromoCode>(ARG_PROMO_CODE)) { "Promo code required" }
        view.requireViewById<Toolbar>(R.id.toolbar).apply {
            setTitle(R.string.promocode)
            // A missing flag reads as false, which gives the back arrow.
            setNavigationIcon(if (arguments.getBoolean(ARG_BOTTOM_SHEET)) R.drawable.ic_close_big else R.drawable.ic_arrow_back)
            setNavigationOnClickListener {
                // The provider is looked up on each click; if neither the parent nor the activity
                // implements it, the cast throws.
                val provider = parentFragment as? RootCommandProvider ?: activity as RootCommandProvider
                provider.root().dispatch(ExitCommand)
            }
        }
        view.requireViewById<TextView>(R.id.tvCode).text = promoCode.code
        view.requireViewById<TextView>(R.id.tvPromotion).text = promoCode.promotion.name
        view.requireViewById<TextView>(R.id.tvValidity).text = promoCode.activeUntil
            ?.let { getString(R.string.pw_valid_until, it.format(dateFormatter)) }
            .orEmpty()
        // Order matters: an expired code reads as expired whatever its state, so an expired USED
        // code shows "expired". Any state other than USED or NEW falls through to active.
        view.requireViewById<TextView>(R.id.tvState).setText(
            when {
                promoCode.isExpired -> R.string.pw_promo_code_expired
                promoCode.state == PromoCode.State.USED -> R.string.pw_promo_code_used
                promoCode.state == PromoCode.State.NEW -> R.string.pw_promo_code_new
                else -> R.string.pw_promo_code_active
            }
        )
    }

    companion object {
        private const val ARG_PROMO_CODE = "promo_code"
        private const val ARG_BOTTOM_SHEET = "is_bottom_sheet"

        /**
         * Both values go into the arguments Bundle, so they survive re-creation, which
         * onViewCreated relies on.
         */
        fun newInstance(promoCode: PromoCode, isBottomSheet: Boolean): PromoCodeDetailsFragment =
            PromoCodeDetailsFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_PROMO_CODE, promoCode)
                    putBoolean(ARG_BOTTOM_SHEET, isBottomSheet)
                }
            }
    }
}
