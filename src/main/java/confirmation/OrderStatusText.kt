/*
 * Gives the issuing confirmation its title: a string resource filled with the order's number. The
 * same text is shown in every confirmation state.
 */
package confirmation

import android.content.Context
import kotlinx.parcelize.Parcelize
import ru.dalvoza.domain.order.Order
import ru.dalvoza.presentation.R
import ru.dalvoza.presentation.delivery.ConfirmDeliveryState.ConfirmationState
import ru.dalvoza.presentation.delivery.DeliveryParams.ConfirmationResources.TitleText

/** The confirmation title for issuing [order]: the code went to the order's customer. */
@Parcelize
internal class OrderStatusText(
  @JvmField val order: Order
) : TitleText(
  enabled = true
) {
  override fun resolveText(context: Context): String {
    // The order number fills the resource's format argument.
    return context.getString(R.string.delivery_confirmation_code_sent_header_text, order.number)
  }

  override fun resolveTextFor(context: Context, confirmationState: ConfirmationState): String {
    // The confirmation state is ignored, so the title stays the same while the code is sent,
    // entered or checked.
    return resolveText(context)
  }
}
