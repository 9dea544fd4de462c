/*
 * A parcelable TitleText for the confirmation hint: resolveText always returns the
 * issuing_confirm_code_text string, and resolveTextFor returns an empty string whatever the
 * confirmation state.
 */
package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.confirm

import ru.dalvoza.retail.R
import android.content.Context
import kotlinx.parcelize.Parcelize
import ru.dalvoza.presentation.delivery.ConfirmDeliveryState.ConfirmationState
import ru.dalvoza.presentation.delivery.DeliveryParams.ConfirmationResources.TitleText

@Parcelize
internal class ConfirmCodeHint(private val titleVisible: Boolean = false) : TitleText(titleVisible) {
    override fun resolveText(context: Context): String {
        return context.getString(R.string.issuing_confirm_code_text)
    }

    override fun resolveTextFor(context: Context, confirmationState: ConfirmationState): String {
        return ""
    }
}
