/*
 * Creates a SelectPaymentMethodStore2 for a given PreparedOrder by fetching twenty dependencies
 * from NewScreenProviders and passing them, together with the order, to the store constructor. The
 * factory keeps no state apart from its providers holder, so every create call reads each provider
 * again. PreparedOrder is the only value that comes from the caller. Everything else comes from
 * the injection graph.
 */
package ru.dalvoza.order.payment.new_screen.domain;

import ru.dalvoza.core.rx.RxHolder;
import ru.dalvoza.core.rx.SchedulerProvider;
import ru.dalvoza.domain.auth.AuthUseCase;
import ru.dalvoza.domain.cart.CartDataSource;
import ru.dalvoza.domain.cart.CartUseCase;
import ru.dalvoza.domain.order.CreateOrderBasedOnUserType;
import ru.dalvoza.domain.order.PreparedOrder;
import ru.dalvoza.domain.order.assist.EraseAssistantCode;
import ru.dalvoza.domain.order.assist.GetAssistantCodeByLogin;
import ru.dalvoza.domain.order.assist.GetOrEraseAssistantCode;
import ru.dalvoza.domain.payment.SupportedPaymentOptionsFilter;
import ru.dalvoza.domain.profile.ProfileRepository2;
import ru.dalvoza.domain.shop.GetShopsByIds;
import ru.dalvoza.location.domain.ResolveLocationIssuesOnUi;
import ru.dalvoza.order.payment.new_screen.presentation.SelectPaymentMethodPresenter;
import ru.dalvoza.order.user.OrderUserType;

public final class NewScreenFactory implements SelectPaymentMethodStore2.Factory {
  public final NewScreenProviders providers;

  public NewScreenFactory(NewScreenProviders providers) {
    this.providers = providers;
  }

  @Override
  public final SelectPaymentMethodStore2 create(PreparedOrder preparedOrder) {
    // The final providers field is copied to a local, and then each provider's get is called once,
    // in field order. If any one of these lookups throws, no store is created.
    NewScreenProviders current = providers;
    RxHolder rxHolder = current.rxBus.get();
    SchedulerProvider schedulerProvider = current.rxSchedulerProvider.get();
    // The payerInfo provider supplies the MVIKotlin StoreFactory. paymentMethods, orderStatus,
    // deliveryMethods, payment and paymentOptions likewise supply the types declared on their
    // fields, so go by the declared type here.
    com.arkivanov.mvikotlin.core.store.StoreFactory storeFactory = current.payerInfo.get();
    OrderUserType orderUserType = current.userType.get();
    CreateOrderBasedOnUserType createOrderBasedOnUserType = current.order.get();
    CartUseCase cartUseCase = current.cart.get();
    app.analytics3.AnalyticsHolder analyticsHolder = current.paymentMethods.get();
    app.promotion.PromotionDataSource promotionDataSource = current.orderStatus.get();
    GetShopsByIds getShopsByIds = current.shop.get();
    ProfileRepository2 profileRepository2 = current.profile.get();
    app.tasks.TaskSourceHolder taskSourceHolder = current.deliveryMethods.get();
    GetOrEraseAssistantCode getOrEraseAssistantCode = current.assistant.get();
    GetAssistantCodeByLogin getAssistantCodeByLogin = current.assistMode.get();
    EraseAssistantCode eraseAssistantCode = current.assistProvider.get();
    ResolveLocationIssuesOnUi resolveLocationIssuesOnUi = current.location.get();
    SelectPaymentMethodPresenter presenter = current.presenter.get();
    SupportedPaymentOptionsFilter supportedPaymentOptionsFilter = current.payment.get();
    appinfo.ApplicationInfo applicationInfo2 = current.paymentOptions.get();
    CartDataSource cartDataSource = current.cartManager.get();
    AuthUseCase authUseCase = current.userAccess.get();
    // The twenty injected values are passed positionally, and the caller's preparedOrder goes
    // last. Adding a dependency means adding a field in NewScreenProviders, a get call here and a
    // matching constructor slot, all in the same position.
    return new SelectPaymentMethodStore2(rxHolder, schedulerProvider, storeFactory, orderUserType, createOrderBasedOnUserType, cartUseCase, analyticsHolder, promotionDataSource,
        getShopsByIds, profileRepository2, taskSourceHolder, getOrEraseAssistantCode, getAssistantCodeByLogin, eraseAssistantCode, resolveLocationIssuesOnUi, presenter, supportedPaymentOptionsFilter,
        applicationInfo2, cartDataSource, authUseCase, preparedOrder);
  }
}
