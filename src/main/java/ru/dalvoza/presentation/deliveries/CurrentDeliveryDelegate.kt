package ru.dalvoza.presentation.deliveries

import address.DeliveryAddressFormatter
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.TypedDelegate
import app.delivery2.DeliveryDetails
import app.geo.GeoPoint
import kotlin.jvm.internal.Ref
import ru.dalvoza.R
import ru.dalvoza.util.DistanceFormatter

/**
 * The row of the courier's current delivery in the deliveries list: its order number, address
 * and, once the courier's [location] is known, the distance to the address. A tap reports the
 * row's position to [itemClickListener].
 */
class CurrentDeliveryDelegate(
    context: Context,
    val itemClickListener: (Int) -> Unit,
) : TypedDelegate<Any, Any, RecyclerView.ViewHolder>() {

    /** The list item of the current delivery. */
    class CurrentDeliveryHolder(val delivery: DeliveryDetails)

    enum class Payload {
        /** Only the distance is rebound. */
        UPDATE_LOCATION,
    }

    class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvOrderNumber: TextView = itemView.requireViewById(R.id.tvOrderNumber)
        val tvAddress: TextView = itemView.requireViewById(R.id.tvAddress)
        val tvDistance: TextView = itemView.requireViewById(R.id.tvDistance)
    }

    /** The courier's last known location; null until one arrives. */
    var location: GeoPoint? = null

    private val inflater = LayoutInflater.from(context)

    private val distanceFormatter = DistanceFormatter()

    override fun onCreateViewHolder(parent: RecyclerView): RecyclerView.ViewHolder {
        val holder = Item(inflater.inflate(R.layout.item_current_delivery, parent, false))
        holder.itemView.setOnClickListener(CurrentDeliveryClickListener(Ref.LongRef(), this, holder))
        return holder
    }

    override fun isForItem(item: Any, items: List<Any>): Boolean = item is CurrentDeliveryHolder

    override fun bindItem(item: Any, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        val delivery = (item as CurrentDeliveryHolder).delivery
        val vh = holder as Item
        val context = vh.itemView.context
        if (Payload.UPDATE_LOCATION !in payloads) {
            vh.tvOrderNumber.text = context.getString(R.string.order_number_pattern, delivery.order.number)
            vh.tvAddress.text = DeliveryAddressFormatter.formatAddress(context, delivery.deliveryAddress)
        }
        val courier = location
        if (courier == null) {
            vh.tvDistance.visibility = View.GONE
        } else {
            vh.tvDistance.text = distanceFormatter(courier.distanceTo(delivery.deliveryAddress.location)).resolve(context)
            vh.tvDistance.visibility = View.VISIBLE
        }
    }
}
