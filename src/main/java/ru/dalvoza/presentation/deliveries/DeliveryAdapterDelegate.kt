/*
 * Renders delivery rows in a RecyclerView through a TypedDelegate. isForItem claims every
 * DeliveryItem, and onCreateViewHolder inflates item_delivery and attaches a debounced
 * DeliveryClickListener. bindItem then fills a DeliveryViewHolder from the item's DeliveryDetails.
 * The three DeliveryItem kinds differ only in the tag that ExpandableListToggler filters by, in
 * left padding and in whether the row takes clicks. The adapter position of a tapped row goes out
 * through itemClickListener.
 */
package ru.dalvoza.presentation.deliveries

import app.adapter.TypedDelegate
import address.DeliveryAddressFormatter
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemDeliveryBinding
import app.delivery2.DeliveryDetails
import kotlin.jvm.internal.Ref
import ru.dalvoza.R
import ru.dalvoza.domain.shop.Shop
import ru.dalvoza.presentation.base.extension.dp

class DeliveryAdapterDelegate(
    context: Context,
    val itemClickListener: (Int) -> Unit,
) : TypedDelegate<Any, Any, RecyclerView.ViewHolder>() {

    /**
     * The tag links an item to the row it sits under: ExpandableListToggler removes deliveries
     * whose tag equals a group id or a shop.
     */
    abstract class DeliveryItem {

        abstract val tag: Any?

        abstract val delivery: DeliveryDetails

        class PlainDeliveryItem(
            override val delivery: DeliveryDetails,
        ) : DeliveryItem() {

            override val tag: Any? = "delivery"
        }

        class ShopDeliveryItem(
            override val delivery: DeliveryDetails,
            shop: Shop?,
        ) : DeliveryItem() {

            /**
             * When a shop collapses, its deliveries are found by comparing this tag with
             * ShopItem.shop using ==, so it must equal that Shop.
             */
            override val tag: Any? = shop
        }

        class ReturnDeliveryItem(
            override val delivery: DeliveryDetails,
        ) : DeliveryItem() {

            override val tag: Any? = "return"
        }
    }

    class DeliveryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val binding = ItemDeliveryBinding.bind(itemView)

        /**
         * Left indent for rows nested under a shop; every other kind uses defaultPadding.
         */
        val selectedPadding = 32.dp

        val defaultPadding = 16.dp

        fun bindOrderNumber(item: DeliveryItem) {
            binding.tvOrderNumber.text = itemView.context.getString(
                R.string.order_number_pattern,
                item.delivery.order.number,
            )
        }

        fun bindAddress(item: DeliveryItem) {
            binding.tvAddress.text = DeliveryAddressFormatter.formatAddress(
                itemView.context,
                item.delivery.deliveryAddress,
            )

            binding.tvAddress.visibility = View.VISIBLE
        }

        fun bindCancelReason(item: DeliveryItem) {
            // Both branches set visibility, so a reused holder does not keep a reason shown for an
            // earlier item.
            item.delivery.order.cancelReason
                ?.let { reason ->
                    binding.tvCancelReason.text = reason.value
                    binding.tvCancelReason.visibility = View.VISIBLE
                }
                ?: run {
                    binding.tvCancelReason.visibility = View.GONE
                }
        }

        // Items nested under a shop get a wider left indent.
        fun applyPadding(selected: Boolean) {
            val padding = if (selected) selectedPadding else defaultPadding
            // Only the left padding changes; top, right and bottom are read back so they keep
            // their laid-out values.
            binding.tvOrderNumber.setPadding(
                padding,
                binding.tvOrderNumber.paddingTop,
                binding.tvOrderNumber.paddingRight,
                binding.tvOrderNumber.paddingBottom,
            )
            binding.tvAddress.setPadding(
                padding,
                binding.tvAddress.paddingTop,
                binding.tvAddress.paddingRight,
                binding.tvAddress.paddingBottom,
            )
        }
    }

    val inflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: RecyclerView): RecyclerView.ViewHolder {
        val itemView = inflater.inflate(R.layout.item_delivery, parent, false)
        val holder = DeliveryViewHolder(itemView)
        // Each holder gets its own LongRef, so the debounce window is tracked per row view and not
        // shared across rows.
        val lastClickTime = Ref.LongRef()
        itemView.setOnClickListener(DeliveryClickListener(lastClickTime, this, holder))
        return holder
    }

    override fun isForItem(item: Any, items: List<Any>): Boolean {
        return item is DeliveryItem
    }

    override fun bindItem(item: Any, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        // These casts throw ClassCastException for any other item or holder type.
        val item = item as DeliveryItem
        val holder = holder as DeliveryViewHolder
        with(holder) {
            when (item) {
                is DeliveryItem.PlainDeliveryItem -> {
                    bindOrderNumber(item)
                    bindAddress(item)
                    applyPadding(false)
                    bindCancelReason(item)
                    // setOnClickListener already made the view clickable, but holders are reused
                    // across item kinds, so every branch sets the flag again.
                    itemView.isClickable = true
                }

                is DeliveryItem.ShopDeliveryItem -> {
                    bindOrderNumber(item)
                    bindAddress(item)
                    applyPadding(true)
                    bindCancelReason(item)
                    // Nested shop rows are not clickable, so taps on them do not reach
                    // DeliveryClickListener.
                    itemView.isClickable = false
                }

                is DeliveryItem.ReturnDeliveryItem -> {
                    bindOrderNumber(item)
                    bindAddress(item)
                    applyPadding(false)
                    bindCancelReason(item)
                    itemView.isClickable = true
                }
            }
        }
    }
}
