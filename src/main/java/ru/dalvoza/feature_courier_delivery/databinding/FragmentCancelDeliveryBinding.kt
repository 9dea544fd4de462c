/*
 * Holds the cancel-delivery layout's views for its screen. bind keeps the given view as root
 * without a cast and looks up four children with requireViewById, whose type is inferred from each
 * constructor parameter; an absent id throws, and a view of another class fails with
 * ClassCastException.
 */
package ru.dalvoza.feature_courier_delivery.databinding

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import ru.dalvoza.R

/**
 * Binding of layout fragment_cancel_delivery: the list of cancel reasons, the comment field and
 * the confirm button, all inside vgContent.
 */
class FragmentCancelDeliveryBinding(
    private val rootView: View,
    val vgContent: LinearLayout,
    val recyclerView: RecyclerView,
    val etComment: EditText,
    val tvConfirm: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): FragmentCancelDeliveryBinding = FragmentCancelDeliveryBinding(
            view,
            view.requireViewById(R.id.vgContent),
            view.requireViewById(R.id.recyclerView),
            view.requireViewById(R.id.etComment),
            view.requireViewById(R.id.tvConfirm),
        )
    }
}
