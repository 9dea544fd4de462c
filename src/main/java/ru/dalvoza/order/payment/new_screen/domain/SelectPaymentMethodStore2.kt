package ru.dalvoza.order.payment.new_screen.domain

import app.analytics3.AnalyticsHolder
import app.promotion.PromotionDataSource
import app.tasks.TaskSourceHolder
import appinfo.ApplicationInfo
import com.arkivanov.mvikotlin.core.store.StoreFactory
import ru.dalvoza.core.rx.RxHolder
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.auth.AuthUseCase
import ru.dalvoza.domain.cart.CartDataSource
import ru.dalvoza.domain.cart.CartUseCase
import ru.dalvoza.domain.order.CreateOrderBasedOnUserType
import ru.dalvoza.domain.order.PreparedOrder
import ru.dalvoza.domain.order.assist.EraseAssistantCode
import ru.dalvoza.domain.order.assist.GetAssistantCodeByLogin
import ru.dalvoza.domain.order.assist.GetOrEraseAssistantCode
import ru.dalvoza.domain.payment.SupportedPaymentOptionsFilter
import ru.dalvoza.domain.profile.ProfileRepository2
import ru.dalvoza.domain.shop.GetShopsByIds
import ru.dalvoza.location.domain.ResolveLocationIssuesOnUi
import ru.dalvoza.order.payment.new_screen.presentation.SelectPaymentMethodPresenter
import ru.dalvoza.order.user.OrderUserType

/**
 * The select-payment screen's store for one prepared order, made by NewScreenFactory with its
 * sources in the order of this constructor. Only what its built callers use is here: the sources
 * it is made with and the order it is for.
 */
class SelectPaymentMethodStore2(
    val rxHolder: RxHolder,
    val schedulerProvider: SchedulerProvider,
    val storeFactory: StoreFactory,
    val orderUserType: OrderUserType,
    val createOrderBasedOnUserType: CreateOrderBasedOnUserType,
    val cartUseCase: CartUseCase,
    val analyticsHolder: AnalyticsHolder,
    val promotionDataSource: PromotionDataSource,
    val getShopsByIds: GetShopsByIds,
    val profileRepository2: ProfileRepository2,
    val taskSourceHolder: TaskSourceHolder,
    val getOrEraseAssistantCode: GetOrEraseAssistantCode,
    val getAssistantCodeByLogin: GetAssistantCodeByLogin,
    val eraseAssistantCode: EraseAssistantCode,
    val resolveLocationIssuesOnUi: ResolveLocationIssuesOnUi,
    val presenter: SelectPaymentMethodPresenter,
    val supportedPaymentOptionsFilter: SupportedPaymentOptionsFilter,
    val applicationInfo: ApplicationInfo,
    val cartDataSource: CartDataSource,
    val authUseCase: AuthUseCase,
    val preparedOrder: PreparedOrder,
) {

    /** Makes the store of one prepared order (NewScreenFactory). */
    fun interface Factory {
        fun create(preparedOrder: PreparedOrder): SelectPaymentMethodStore2
    }
}
