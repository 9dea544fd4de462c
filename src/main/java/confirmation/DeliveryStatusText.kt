/*
 * Supplies the enabled title for the confirmation screen: the code-sent header filled with the
 * delivery's order number.
 */
package confirmation

import android.content.Context
import app.delivery2.DeliveryDetails
import kotlinx.parcelize.Parcelize
import ru.dalvoza.presentation.R
import ru.dalvoza.presentation.delivery.ConfirmDeliveryState.ConfirmationState
import ru.dalvoza.presentation.delivery.DeliveryParams.ConfirmationResources.TitleText

@Parcelize
internal class DeliveryStatusText(
  @JvmField val delivery: DeliveryDetails
) : TitleText(
  enabled = true
) {
  override fun resolveText(context: Context): String {
    return context.getString(R.string.delivery_confirmation_code_sent_header_text, delivery.order.number)
  }

  /**
   * The state is ignored, so every confirmation state shows the same header.
   */
  override fun resolveTextFor(context: Context, confirmationState: ConfirmationState): String {
    return resolveText(context)
  }
}
