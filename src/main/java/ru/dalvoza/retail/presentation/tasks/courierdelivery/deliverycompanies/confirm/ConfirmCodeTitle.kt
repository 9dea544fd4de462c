/*
 * Returns the plain issuing_confirm_code_title string as the code-sent title.
 */
package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.confirm

import android.content.Context
import kotlinx.parcelize.Parcelize
import ru.dalvoza.design.ViewFormatter
import ru.dalvoza.presentation.delivery.DeliveryParams.ConfirmationResources.CodeSentTextProvider
import ru.dalvoza.retail.R

@Parcelize
internal class ConfirmCodeTitle : CodeSentTextProvider() {
    /**
     * The ViewFormatter is ignored, so no formatting is applied to the text.
     */
    override fun format(context: Context, viewFormatter: ViewFormatter): CharSequence {
        return context.getString(R.string.issuing_confirm_code_title)
    }
}
