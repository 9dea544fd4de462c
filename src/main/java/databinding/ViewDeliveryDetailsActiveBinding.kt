/*
 * Collects the active delivery screen's views: bind looks up each one by its id under the given
 * root and passes them to the constructor in declaration order, and getRoot returns that same
 * root. The map, list and scroll container come back as their own types, so callers set them up
 * without casts.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.yandex.mapkit.mapview.MapView
import ru.dalvoza.R

/**
 * Binding of layout view_delivery_details_active: an active delivery's map, texts, product list,
 * actions and floating action.
 */
class ViewDeliveryDetailsActiveBinding(
    private val rootView: View,
    val nsvContent: NestedScrollView,
    val mapView: MapView,
    val tvDeliveryType: TextView,
    val tvRecipient: TextView,
    val tvRecipientButton: View,
    val tvRecipientPhone: TextView,
    val ivCallToSupport: ImageView,
    val tvAddress: TextView,
    val tvAddressComment: TextView,
    val btnOpenOnMap: View,
    val tvTotalPrice: TextView,
    val tvDeliveryPrice: TextView,
    val tvProductsCount: TextView,
    val tvAction: TextView,
    val rvProducts: RecyclerView,
    val tvFloatAction: TextView,
) : ViewBinding {
    /**
     * The root is the view bind was given, of whatever class the layout uses.
     */
    override fun getRoot(): View = rootView

    companion object {
        /**
         * requireViewById throws IllegalArgumentException when an id is absent, so a layout
         * missing any of these views fails here rather than later; a view whose class differs from
         * its parameter's fails with a ClassCastException, except tvRecipientButton and
         * btnOpenOnMap, which are plain View and take any class.
         */
        @JvmStatic
        fun bind(view: View): ViewDeliveryDetailsActiveBinding = ViewDeliveryDetailsActiveBinding(
            view,
            view.requireViewById(R.id.nsvContent),
            view.requireViewById(R.id.mapView),
            view.requireViewById(R.id.tvDeliveryType),
            view.requireViewById(R.id.tvRecipient),
            view.requireViewById(R.id.tvRecipientButton),
            view.requireViewById(R.id.tvRecipientPhone),
            view.requireViewById(R.id.ivCallToSupport),
            view.requireViewById(R.id.tvAddress),
            view.requireViewById(R.id.tvAddressComment),
            view.requireViewById(R.id.btnOpenOnMap),
            view.requireViewById(R.id.tvTotalPrice),
            view.requireViewById(R.id.tvDeliveryPrice),
            view.requireViewById(R.id.tvProductsCount),
            view.requireViewById(R.id.tvAction),
            view.requireViewById(R.id.rvProducts),
            view.requireViewById(R.id.tvFloatAction),
        )
    }
}
