/*
 * Binds the promotion labels block, which FragmentApplyPromoCodeBinding binds from its labels
 * view. It casts the given view to ViewGroup and passes the view found by the divider id to
 * LayoutWideDividerBinding.bind, nesting that binding as the divider field.
 */
package ru.dalvoza.feature_promotion.databinding

import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import ru.dalvoza.design_common.databinding.LayoutWideDividerBinding
import ru.dalvoza.feature_promotion.R

/** Binding of the promotion labels block (included as `labels`): its divider line. */
class LayoutPromotionLabelsBinding(
    private val rootView: ViewGroup,
    val divider: LayoutWideDividerBinding,
) : ViewBinding {
    override fun getRoot(): ViewGroup = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): LayoutPromotionLabelsBinding = LayoutPromotionLabelsBinding(
            view as ViewGroup,
            LayoutWideDividerBinding.bind(view.requireViewById(R.id.divider)),
        )
    }
}
