/*
 * Shows PromoCode items from a mixed list as rows inflated from pw_item_promo_code. isForPosition
 * claims a position only when its item is a PromoCode, and onCreateViewHolder returns a plain
 * holder with no cached views. onBind looks up the three text fields on every bind and sets the
 * click listener again each time.
 */
package ru.dalvoza.presentation.promotion.promocode

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import org.threeten.bp.format.DateTimeFormatter
import ru.dalvoza.domain.promotion.PromoCode
import ru.dalvoza.feature_promotion.R

/** A promo code row: the code, its promotion and how long it is valid; a tap reports the position. */
internal class PromoCodeAdapterDelegate(
    private val context: Context,
    private val onClick: (position: Int) -> Unit,
) : AdapterDelegate<List<Any?>>() {

    /**
     * One formatter serves every bind; "d MMMM" gives the day and the month name without a year,
     * in the default locale.
     */
    private val dateFormatter = DateTimeFormatter.ofPattern("d MMMM")

    /**
     * getOrNull makes an out-of-range position answer false instead of throwing.
     */
    override fun isForPosition(position: Int, items: Any): Boolean =
        (items as List<*>).getOrNull(position) is PromoCode

    override fun onCreateViewHolder(parent: RecyclerView): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(
            LayoutInflater.from(context).inflate(R.layout.pw_item_promo_code, parent as ViewGroup, false)
        ) {}

    override fun onBind(items: List<Any?>, position: Int, vh: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        val promoCode = items[position] as PromoCode
        val view = vh.itemView
        view.requireViewById<TextView>(R.id.tvCode).text = promoCode.code
        view.requireViewById<TextView>(R.id.tvPromotion).text = promoCode.promotion.name
        // A null activeUntil leaves the field empty rather than keeping text from a recycled row.
        view.requireViewById<TextView>(R.id.tvValidity).text = promoCode.activeUntil
            ?.let { context.getString(R.string.pw_valid_until, it.format(dateFormatter)) }
            .orEmpty()
        // The position is read when the click happens, not captured at bind, so it stays correct
        // after items move; NO_POSITION, as for a row already removed, is dropped.
        view.setOnClickListener {
            val adapterPosition = vh.bindingAdapterPosition
            if (adapterPosition != RecyclerView.NO_POSITION) onClick(adapterPosition)
        }
    }
}
