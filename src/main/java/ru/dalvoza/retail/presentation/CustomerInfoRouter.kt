package ru.dalvoza.retail.presentation

import android.content.Context
import appcore.ActionHandlers
import ru.dalvoza.RequestCustomerInfoByPhoneActionHandler

/**
 * Opens the customer card of the employee app for the customer with the given phone number.
 */
class CustomerInfoRouter : RequestCustomerInfoByPhoneActionHandler.CustomerInfoRouter {

    override fun openCustomerInfo(context: Context, phone: String): Boolean =
        ActionHandlers.openInApp(context, "customer_info", mapOf("phone" to phone))
}
