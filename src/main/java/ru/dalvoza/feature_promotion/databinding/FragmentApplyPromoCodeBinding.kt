package ru.dalvoza.feature_promotion.databinding

import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import ru.dalvoza.feature_promotion.R
import ru.dalvoza.presentation.promotion.promocode.apply.ApplyMyPromoCodesView

/**
 * Binding of layout fragment_apply_promo_code: the content block (switched by the view state
 * switcher), the promotion labels block and the promo code input view.
 */
class FragmentApplyPromoCodeBinding(
    private val rootView: ViewGroup,
    val vgContent: View,
    val labels: LayoutPromotionLabelsBinding,
    val applyPromoCodes: ApplyMyPromoCodesView,
) : ViewBinding {
    override fun getRoot(): ViewGroup = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): FragmentApplyPromoCodeBinding = FragmentApplyPromoCodeBinding(
            view as ViewGroup,
            view.requireViewById(R.id.vgContent),
            LayoutPromotionLabelsBinding.bind(view.requireViewById(R.id.labels)),
            view.requireViewById(R.id.applyPromoCodes),
        )
    }
}
