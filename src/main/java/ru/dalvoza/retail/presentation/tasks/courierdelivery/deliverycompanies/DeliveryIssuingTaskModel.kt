/*
 * Renders one delivery-service issuing task as an Epoxy row bound through view binding. The model
 * id is built once from the task's identifying fields. onBind fills in the title, the shop, either
 * a count of deliveries or a completion prompt, the delivery kind, and a status chip tinted from
 * theme attributes. Row clicks reach the task's onClick callback after a short debounce.
 */
package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies

import android.content.res.ColorStateList
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.os.SystemClock
import android.util.TypedValue
import android.view.View
import app.epoxy.binding.BindingEpoxyModel
import app.text.format
import kotlin.jvm.internal.Ref
import ru.dalvoza.domain.task.courierdelivery.DeliveryMethodType
import ru.dalvoza.retail.R
import ru.dalvoza.retail.databinding.ItemDeliveryIssuingTaskBinding

/**
 * Задание на выдачу заказов со службы доставки.
 *
 * @see ItemDeliveryIssuingTaskBinding
 */
data class DeliveryIssuingTaskModel(
    val issuingTask: DeliveryIssuingTaskViewModel
) : BindingEpoxyModel<ItemDeliveryIssuingTaskBinding>() {

    init {
        // Epoxy tells rows apart by this id, so it joins the task, registry, shop, shipping and
        // seller store ids; any null part appears as the literal text null.
        id("${issuingTask.id}${issuingTask.registryId}${issuingTask.shop.id}${issuingTask.shipping?.id}${issuingTask.sellerStoreId}")
    }

    override fun bindingFactory(): (View) -> ItemDeliveryIssuingTaskBinding = ItemDeliveryIssuingTaskBinding::bind

    override fun getDefaultLayout(): Int = R.layout.item_delivery_issuing_task

    override fun onBind(binding: ItemDeliveryIssuingTaskBinding) {
        with(binding) {
            val context = root.context

            titleView.text = issuingTask.title
            shopView.text = context.getString(R.string.cell_issuing_shop, issuingTask.shop.code)

            val debounce = Ref.LongRef()
            // A click is accepted only after the stored deadline, which then moves 500 ms ahead: a
            // click at 1000 ms sets it to 1500, so a click at 1300 is dropped and one at 1600 goes
            // through. Each bind creates a fresh LongRef, which resets this window.
            root.setOnClickListener { SystemClock.elapsedRealtime().let { now -> if (now > debounce.element) { debounce.element = now + 500L; issuingTask.onClick() } } }

            val registryAbsent = issuingTask.registryId == null
            val uncompleted = issuingTask.type == DeliveryMethodType.COURIER || issuingTask.shipping != null

            // A courier-type task, or one with shipping, that has no registry yet shows the
            // completion prompt instead of a delivery count.
            if (uncompleted && registryAbsent) {
                amountView.setText(R.string.cell_issuing_completion)
            } else {
                val deliveriesAmountText = SpannableStringBuilder().apply {
                    val deliveriesAmount = issuingTask.deliveriesAmount

                    // The plural form is picked by the real count, but a marker is formatted in
                    // place of the number so that its position can be found afterwards. This
                    // relies on the plural text taking the marker as its argument.
                    append(
                        root.context.format(
                            R.plurals.cell_issuing_amount,
                            deliveriesAmount,
                            "%%%%%%"
                        )
                    )

                    val targetText = deliveriesAmount.toString()
                    val startRange = indexOf("%%%%%%")
                    val endRange = startRange + targetText.length

                    // For 12 deliveries the six-character marker becomes "12", and endRange =
                    // startRange + 2 makes the span cover just those digits.
                    replace(startRange, startRange + "%%%%%%".length, targetText)

                    // Highlight color taken from the theme attribute
                    val colorValue = TypedValue()
                    root.context.theme.resolveAttribute(2130968664, colorValue, true)

                    setSpan(
                        ForegroundColorSpan(colorValue.data),
                        startRange,
                        endRange,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                amountView.text = deliveriesAmountText
            }

            val text = if (issuingTask.shipping == null) {
                context.getString(R.string.cell_issuing_office)
            } else {
                context.getString(R.string.cell_issuing_payment)
            }
            deliveryView.text = text

            // Any status other than ISSUING gets the acceptance label and a different theme tint.
            if (issuingTask.status == DeliveryIssuingTaskStatus.ISSUING) {
                statusView.text = context.getString(R.string.cell_issuing_extradition)

                val colorValue = TypedValue()
                context.theme.resolveAttribute(2130968669, colorValue, true)
                statusView.backgroundTintList = ColorStateList.valueOf(colorValue.data)
            } else {
                statusView.text = context.getString(R.string.cell_issuing_acceptance)

                val colorValue = TypedValue()
                context.theme.resolveAttribute(2130968668, colorValue, true)
                statusView.backgroundTintList = ColorStateList.valueOf(colorValue.data)
            }
        }
    }
}
