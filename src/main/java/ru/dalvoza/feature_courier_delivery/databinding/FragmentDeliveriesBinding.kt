/*
 * Holds the deliveries layout's views for its screen. bind accepts any View as root without a cast
 * and requires the three child ids under it in argument order. The first absent id throws before
 * the binding exists, and a view of the wrong class fails with ClassCastException.
 */
package ru.dalvoza.feature_courier_delivery.databinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.yandex.mapkit.mapview.MapView
import ru.dalvoza.R

/**
 * Binding of layout fragment_deliveries: the pull-to-refresh list of deliveries and the map.
 */
class FragmentDeliveriesBinding(
    private val rootView: View,
    val srlDeliveries: SwipeRefreshLayout,
    val rvDeliveries: RecyclerView,
    val mvOrders: MapView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): FragmentDeliveriesBinding = FragmentDeliveriesBinding(
            view,
            view.requireViewById(R.id.srlDeliveries),
            view.requireViewById(R.id.rvDeliveries),
            view.requireViewById(R.id.mvOrders),
        )
    }
}
