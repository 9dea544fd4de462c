/*
 * Holds references to one layout's views: two product lists with their counts, payment and refund
 * totals, a pass button and a confirmation result view. bind keeps the given view as root and
 * requires sixteen child ids, each view's type taken from its constructor parameter. Arguments are
 * evaluated in order, so the first absent id throws and later ids are never looked up.
 */
package ru.dalvoza.feature_courier_delivery.databinding

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import ru.dalvoza.R
import ru.dalvoza.design.ConfirmationResultView

/**
 * Binding of layout fragment_pass_delivery: the passed and cancelled product lists with their
 * counts, the payment block, the pass button and the confirmation result card.
 */
class FragmentDordaNoBinding(
    private val rootView: View,
    val vgContent: ViewGroup,
    val vgPassContent: ViewGroup,
    val vgPassItems: ViewGroup,
    val tvPassItemCount: TextView,
    val rvPassItems: RecyclerView,
    val vgCancelItems: ViewGroup,
    val tvCancelledItemCount: TextView,
    val rvCancelItems: RecyclerView,
    val vgPayment: ViewGroup,
    val tvOrderDescription: TextView,
    val tvTotal: TextView,
    val tvPaymentTotal: TextView,
    val tvRefundTitle: TextView,
    val tvRefundTotal: TextView,
    val tvPass: TextView,
    val cvConfirmationResult: ConfirmationResultView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * The groups are typed only as ViewGroup, so any ViewGroup subclass in the layout binds.
         * The lists must be RecyclerViews and cvConfirmationResult a ConfirmationResultView, or
         * the inferred cast fails with ClassCastException.
         */
        @JvmStatic
        fun bind(view: View): FragmentDordaNoBinding = FragmentDordaNoBinding(
            view,
            view.requireViewById(R.id.vgContent),
            view.requireViewById(R.id.vgPassContent),
            view.requireViewById(R.id.vgPassItems),
            view.requireViewById(R.id.tvPassItemCount),
            view.requireViewById(R.id.rvPassItems),
            view.requireViewById(R.id.vgCancelItems),
            view.requireViewById(R.id.tvCancelledItemCount),
            view.requireViewById(R.id.rvCancelItems),
            view.requireViewById(R.id.vgPayment),
            view.requireViewById(R.id.tvOrderDescription),
            view.requireViewById(R.id.tvTotal),
            view.requireViewById(R.id.tvPaymentTotal),
            view.requireViewById(R.id.tvRefundTitle),
            view.requireViewById(R.id.tvRefundTotal),
            view.requireViewById(R.id.tvPass),
            view.requireViewById(R.id.cvConfirmationResult),
        )
    }
}
