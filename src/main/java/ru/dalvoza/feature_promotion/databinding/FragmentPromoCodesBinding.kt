/*
 * Holds the promo codes layout, in which two SwipeRefreshLayouts wrap the list and the empty
 * state. bind casts the root to ViewGroup and requires the three ids. recyclerView is looked up
 * from the root, not from srlPromoCodes, so its id only has to be somewhere under the root.
 */
package ru.dalvoza.feature_promotion.databinding

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import ru.dalvoza.feature_promotion.R

/**
 * Binding of layout fragment_promo_codes: the refreshable list of promo codes and the refreshable
 * empty state.
 */
class FragmentPromoCodesBinding(
    private val rootView: ViewGroup,
    val srlPromoCodes: SwipeRefreshLayout,
    val recyclerView: RecyclerView,
    val srlEmptyPromoCodes: SwipeRefreshLayout,
) : ViewBinding {
    override fun getRoot(): ViewGroup = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): FragmentPromoCodesBinding = FragmentPromoCodesBinding(
            view as ViewGroup,
            view.requireViewById(R.id.srlPromoCodes),
            view.requireViewById(R.id.recyclerView),
            view.requireViewById(R.id.srlEmptyPromoCodes),
        )
    }
}
