package ru.dalvoza.order.payment.new_payment.presentation

import android.content.Context
import ru.dalvoza.presentation.base.StringResolver

/**
 * The payment screen's string source; adds nothing to StringResolver beyond the context it takes.
 */
class PaymentResourceManager(context: Context) : StringResolver(context)
