/*
 * Maps a finished confirmation outcome to the three string resources that ImageResource takes, and
 * refuses the Idle state.
 */
package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.confirm

import kotlinx.parcelize.Parcelize
import ru.dalvoza.presentation.delivery.ConfirmDeliveryState.ConfirmationState
import ru.dalvoza.presentation.delivery.DeliveryParams.ConfirmationResources.ConfirmationResultToTextMapper
import ru.dalvoza.presentation.delivery.DeliveryParams.ConfirmationResources.ImageResource
import ru.dalvoza.retail.R

@Parcelize
internal class ConfirmCodeStateMapper : ConfirmationResultToTextMapper() {

    override fun map(confirmationState: ConfirmationState): ImageResource {
        return when (confirmationState) {
            is ConfirmationState.Idle -> {
                // Idle has no outcome to show, so mapping it throws, and callers may map only
                // Confirmed or Failed states.
                throw UnsupportedOperationException("Cancelled state is not supported in delivery issuing confirmation")
            }
            is ConfirmationState.Confirmed -> {
                // Success has no detail text, so the second resource is null.
                ImageResource(R.string.issuing_confirm_code_success, null, R.string.retail_confirm_code_title_ready)
            }
            is ConfirmationState.Failed -> {
                // Failure fills all three resources, and its third matches the one used for
                // success.
                ImageResource(R.string.issuing_confirm_code_failure_title, R.string.issuing_confirm_code_failure_text, R.string.retail_confirm_code_title_ready)
            }
        }
    }
}
