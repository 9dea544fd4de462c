package ru.dalvoza.order.payment.new_screen.presentation

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.DefaultComponentContext
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.check.CheckResetter
import ru.dalvoza.domain.order.PreparedOrder
import ru.dalvoza.domain.order.employee.IsPelnelinRegistrationRequired
import ru.dalvoza.order.payment.new_screen.domain.SelectPaymentMethodStore2

/**
 * The select-payment screen's view model for one prepared order: it makes that order's store
 * from the given factory when it is made.
 */
class SelectPaymentMethodViewModelImpl(
    storeFactory: SelectPaymentMethodStore2.Factory,
    val formatter: SelectPaymentMethodPresenter,
    val schedulerProvider: SchedulerProvider,
    val checkResetter: CheckResetter,
    val isPelnelinRegistrationRequired: IsPelnelinRegistrationRequired,
    componentContext: DefaultComponentContext,
    val preparedOrder: PreparedOrder,
) : ComponentContext by componentContext {

    val store: SelectPaymentMethodStore2 = storeFactory.create(preparedOrder)

    /** Makes the view model of one prepared order (SelectPaymentMethodViewModelFactory). */
    fun interface PaymentScreenState {
        fun create(componentContext: DefaultComponentContext, preparedOrder: PreparedOrder): SelectPaymentMethodViewModelImpl
    }
}
