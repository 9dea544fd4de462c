/*
 * Declares one read-only property that exposes the payment screen's state.
 */
package app.di12

import ru.dalvoza.order.payment.new_screen.presentation.SelectPaymentMethodViewModelImpl

interface PaymentViewModelProvider {
    val viewModel: SelectPaymentMethodViewModelImpl.PaymentScreenState
}
