/*
 * Maps each confirmation state to three string resources for the confirmation screen: a header, a
 * description and an action label.
 */
package confirmation

import kotlinx.parcelize.Parcelize
import ru.dalvoza.presentation.R
import ru.dalvoza.presentation.delivery.ConfirmDeliveryState.ConfirmationState
import ru.dalvoza.presentation.delivery.DeliveryParams.ConfirmationResources.ConfirmationResultToTextMapper
import ru.dalvoza.presentation.delivery.DeliveryParams.ConfirmationResources.ImageResource

@Parcelize
internal class ConfirmationStateMapper : ConfirmationResultToTextMapper() {
  override fun map(confirmationState: ConfirmationState): ImageResource {
    // Confirmed and Idle share the done action label, while Failed gets the generic header, the
    // code-sent description and the resend label instead.
    return when (confirmationState) {
      is ConfirmationState.Confirmed -> ImageResource(
        R.string.delivery_confirmation_confirmed_header_text,
        R.string.delivery_confirmation_confirmed_description_text,
        R.string.ca_pin_confirmation_done
      )
      is ConfirmationState.Idle -> ImageResource(
        R.string.delivery_confirmation_idle_header_text,
        R.string.delivery_confirmation_idle_description_text,
        R.string.ca_pin_confirmation_done
      )
      is ConfirmationState.Failed -> ImageResource(
        R.string.delivery_confirmation_header_text,
        R.string.delivery_confirmation_code_sent_common_description_text,
        R.string.ca_pin_confirmation_resend
      )
    }
  }
}
