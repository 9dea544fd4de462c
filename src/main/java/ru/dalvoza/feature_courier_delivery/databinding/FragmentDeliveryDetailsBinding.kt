/*
 * Holds the delivery details root and its single content FrameLayout. bind requires vgContent
 * under the given view; it throws if the id is absent and fails with ClassCastException if that
 * view is not a FrameLayout.
 */
package ru.dalvoza.feature_courier_delivery.databinding

import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import ru.dalvoza.R

/**
 * Binding of layout fragment_delivery_details: the content group the delivery is rendered into.
 */
class FragmentDeliveryDetailsBinding(
    private val rootView: View,
    val vgContent: FrameLayout,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): FragmentDeliveryDetailsBinding = FragmentDeliveryDetailsBinding(
            view,
            view.requireViewById(R.id.vgContent),
        )
    }
}
