package ru.dalvoza.feature_courier_delivery.databinding

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyRecyclerView
import ru.dalvoza.R

/**
 * Binding of layout fragment_upload_shipment_registry: the toolbar, the content group with the
 * photo list and the ready button.
 */
class FragmentUploadShipmentRegistryBinding(
    private val rootView: View,
    val toolbarLayout: ToolbarLayout,
    val vgContent: ViewGroup,
    val recycler: EpoxyRecyclerView,
    val btnReady: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    /** The toolbar part of the layout. */
    class ToolbarLayout(val toolbar: Toolbar)

    companion object {
        @JvmStatic
        fun bind(view: View): FragmentUploadShipmentRegistryBinding = FragmentUploadShipmentRegistryBinding(
            view,
            ToolbarLayout(view.requireViewById(R.id.toolbar)),
            view.requireViewById(R.id.vgContent),
            view.requireViewById(R.id.recycler),
            view.requireViewById(R.id.btnReady),
        )
    }
}
