package ru.dalvoza

import android.content.Context
import appcore.ActionHandler
import appcore.AppAction

/**
 * Looks up the customer with the phone number in param "phone" and shows what is known of them.
 */
class RequestCustomerInfoByPhoneActionHandler(private val router: CustomerInfoRouter) : ActionHandler {

    interface CustomerInfoRouter {
        fun openCustomerInfo(context: Context, phone: String): Boolean
    }

    override val actions = setOf("request_customer_info_by_phone")

    override fun handle(context: Context, action: AppAction): Boolean {
        val phone = action.param("phone") ?: return false
        return router.openCustomerInfo(context, phone)
    }
}
