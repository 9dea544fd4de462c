package ru.dalvoza.order.payment.new_screen.presentation

import android.content.Context
import ru.dalvoza.presentation.base.StringResolver

/**
 * Texts of the payment screen, resolved with the given context.
 */
class PaymentResourceProvider(context: Context) : StringResolver(context)
