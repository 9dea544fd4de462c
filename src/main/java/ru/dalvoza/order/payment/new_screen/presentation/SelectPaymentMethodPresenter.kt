package ru.dalvoza.order.payment.new_screen.presentation

import android.content.Context

/**
 * What the select-payment screen's store and view model share for its texts: the context that
 * they are resolved with.
 */
class SelectPaymentMethodPresenter(val context: Context)
