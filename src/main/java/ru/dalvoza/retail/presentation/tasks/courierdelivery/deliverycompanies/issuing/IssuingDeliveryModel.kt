/*
 * Epoxy model that renders one issuing list row: invoice and package numbers, their text color,
 * click handling and an action icon. Each bind resolves colors from the theme again and installs
 * new listeners, so a recycled view keeps nothing from its previous item.
 */
package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.issuing

import app.epoxy.binding.BindingEpoxyModel
import android.util.TypedValue
import android.view.View
import kotlin.jvm.internal.Ref
import ru.dalvoza.presentation.base.extension.ColorSource
import ru.dalvoza.presentation.base.extension.getTintedDrawable
import ru.dalvoza.retail.R
import ru.dalvoza.retail.databinding.ItemDeliveryIssuingBinding

data class IssuingDeliveryModel(
    val item: DeliveryIssuingListItem.IssuingDeliveryItem,
) : BindingEpoxyModel<ItemDeliveryIssuingBinding>() {

    init {
        // The Epoxy id comes from the item, which keeps the row stable across list diffs. Because
        // this is a data class, model equality also follows item.
        id(item.id)
    }

    override fun onBind(binding: ItemDeliveryIssuingBinding) = with(binding) {
        titleView.text = item.invoiceNumber
        subtitleView.text = item.packageNumber

        val context = root.context
        // grayOutNumbers switches both lines to the theme's secondary text color, and otherwise to
        // the primary one. TypedValue.data holds the resolved color.
        val titleSubtitleColor = if (item.grayOutNumbers) {
            TypedValue().also { context.theme.resolveAttribute(R.attr.textDelegateColorSecondary, it, true) }.data
        } else {
            TypedValue().also { context.theme.resolveAttribute(R.attr.textDelegateColorPrimary, it, true) }.data
        }
        titleView.setTextColor(titleSubtitleColor)
        subtitleView.setTextColor(titleSubtitleColor)

        // Each listener gets its own fresh LongRef on every bind, so any state kept there starts
        // over.
        root.setOnClickListener(ThrottledClickListener(Ref.LongRef(), this@IssuingDeliveryModel))
        ivAction.setOnClickListener(ThrottledActionClickListener(Ref.LongRef(), this@IssuingDeliveryModel))

        // The when covers both Action kinds. PrimaryAction shows a check circle in iconTintColor,
        // and SecondaryAction shows an options icon in the dark tint.
        val actionIcon = when (item.action) {
            is DeliveryIssuingListItem.IssuingDeliveryItem.Action.PrimaryAction -> {
                context.getTintedDrawable(R.drawable.checked_circle, ColorSource.AttrColor(R.attr.iconTintColor))
            }

            is DeliveryIssuingListItem.IssuingDeliveryItem.Action.SecondaryAction -> {
                context.getTintedDrawable(R.drawable.item_options_field_mini, ColorSource.AttrColor(R.attr.iconTintColorDark))
            }
        }
        ivAction.setImageDrawable(actionIcon)
    }

    override fun getDefaultLayout() = R.layout.item_delivery_issuing
    override fun bindingFactory(): (View) -> ItemDeliveryIssuingBinding = ItemDeliveryIssuingBinding::bind
}
