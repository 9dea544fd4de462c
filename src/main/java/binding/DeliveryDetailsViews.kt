/*
 * Wraps views already inflated into a container as a ViewBinding. bind looks up each of the
 * seventeen child views by id and passes them to the constructor, with the container as the root.
 * If the layout lacks any of these ids, requireViewById throws at once instead of leaving a null
 * field to fail later.
 */
package binding

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import ru.dalvoza.R

/**
 * Binding of layout fragment_order_details (inflated into a container): a finished delivery's
 * texts, its passed and cancelled product lists and the groups that are shown or hidden.
 */
class DeliveryDetailsViews(
    private val rootView: View,
    val tvDeliveryNumber: TextView,
    val gOrderState: View,
    val tvDeliveryOrderState: TextView,
    val tvDeliveryTime: TextView,
    val tvAddress: TextView,
    val tvAddressComment: TextView,
    val tvTotal: TextView,
    val tvDeliveryPrice: TextView,
    val passRecycler: RecyclerView,
    val vPassProductsDivider: View,
    val gCanceled: View,
    val tvCanceledCount: TextView,
    val tvWarehouse: TextView,
    val tvSumCanceled: TextView,
    val cancelledRecycler: RecyclerView,
    val gWarehouseMall: View,
    val tvWarehouseMall: TextView,
) : ViewBinding {
    /**
     * Returns the container given to bind, because this binding inflates nothing itself; the
     * layout must already be inside that container.
     */
    override fun getRoot(): View = rootView

    /**
     * The lookups are positional and follow the constructor's parameter order, so a new view needs
     * its lookup added at the same position.
     */
    companion object {
        /** Binds the views of the layout inflated into [container]. */
        @JvmStatic
        fun bind(container: View): DeliveryDetailsViews = DeliveryDetailsViews(
            container,
            container.requireViewById(R.id.tvDeliveryNumber),
            container.requireViewById(R.id.gOrderState),
            container.requireViewById(R.id.tvDeliveryOrderState),
            container.requireViewById(R.id.tvDeliveryTime),
            container.requireViewById(R.id.tvAddress),
            container.requireViewById(R.id.tvAddressComment),
            container.requireViewById(R.id.tvTotal),
            container.requireViewById(R.id.tvDeliveryPrice),
            container.requireViewById(R.id.passRecycler),
            container.requireViewById(R.id.vPassProductsDivider),
            container.requireViewById(R.id.gCanceled),
            container.requireViewById(R.id.tvCanceledCount),
            container.requireViewById(R.id.tvWarehouse),
            container.requireViewById(R.id.tvSumCanceled),
            container.requireViewById(R.id.cancelledRecycler),
            container.requireViewById(R.id.gWarehouseMall),
            container.requireViewById(R.id.tvWarehouseMall),
        )
    }
}
