/*
 * Bundles the twenty providers that NewScreenFactory needs to build a SelectPaymentMethodStore2,
 * so every lookup is deferred until create is called. The constructor only stores what it receives
 * and never invokes a provider. Most arguments are dagger.internal.Provider instances. payment is
 * a SupportedPaymentOptionsFilterFactory and userAccess is the seller component's
 * AuthUseCaseProvider, and both are stored as plain providers.
 */
package ru.dalvoza.order.payment.new_screen.domain;

import ru.dalvoza.core.rx.RxHolder;
import ru.dalvoza.core.rx.SchedulerProvider;
import ru.dalvoza.domain.auth.AuthUseCase;
import ru.dalvoza.domain.cart.CartDataSource;
import ru.dalvoza.domain.cart.CartUseCase;
import ru.dalvoza.domain.order.CreateOrderBasedOnUserType;
import ru.dalvoza.domain.order.assist.EraseAssistantCode;
import ru.dalvoza.domain.order.assist.GetAssistantCodeByLogin;
import ru.dalvoza.domain.order.assist.GetOrEraseAssistantCode;
import ru.dalvoza.domain.payment.SupportedPaymentOptionsFilter;
import ru.dalvoza.domain.payment.SupportedPaymentOptionsFilterFactory;
import ru.dalvoza.domain.profile.ProfileRepository2;
import ru.dalvoza.domain.shop.GetShopsByIds;
import ru.dalvoza.location.domain.ResolveLocationIssuesOnUi;
import ru.dalvoza.order.payment.new_screen.presentation.SelectPaymentMethodPresenter;
import ru.dalvoza.order.user.OrderUserType;

public final class NewScreenProviders {
  public final javax.inject.Provider<RxHolder> rxBus;
  public final javax.inject.Provider<SchedulerProvider> rxSchedulerProvider;
  /**
   * This provider yields the MVIKotlin StoreFactory that the store is built with, whatever the
   * field name suggests.
   */
  public final javax.inject.Provider<com.arkivanov.mvikotlin.core.store.StoreFactory> payerInfo;
  public final javax.inject.Provider<OrderUserType> userType;
  public final javax.inject.Provider<CreateOrderBasedOnUserType> order;
  public final javax.inject.Provider<CartUseCase> cart;
  /**
   * paymentMethods supplies an AnalyticsHolder, orderStatus a PromotionDataSource, and
   * deliveryMethods a TaskSourceHolder, as their declared types show.
   */
  public final javax.inject.Provider<app.analytics3.AnalyticsHolder> paymentMethods;
  public final javax.inject.Provider<app.promotion.PromotionDataSource> orderStatus;
  public final javax.inject.Provider<GetShopsByIds> shop;
  public final javax.inject.Provider<ProfileRepository2> profile;
  public final javax.inject.Provider<app.tasks.TaskSourceHolder> deliveryMethods;
  public final javax.inject.Provider<GetOrEraseAssistantCode> assistant;
  public final javax.inject.Provider<GetAssistantCodeByLogin> assistMode;
  public final javax.inject.Provider<EraseAssistantCode> assistProvider;
  public final javax.inject.Provider<ResolveLocationIssuesOnUi> location;
  public final javax.inject.Provider<SelectPaymentMethodPresenter> presenter;
  /**
   * This field is filled from a SupportedPaymentOptionsFilterFactory passed in directly, so each
   * get on it goes through that factory.
   */
  public final javax.inject.Provider<SupportedPaymentOptionsFilter> payment;
  public final javax.inject.Provider<appinfo.ApplicationInfo> paymentOptions;
  public final javax.inject.Provider<CartDataSource> cartManager;
  /**
   * This provider comes from app.component.SellerComponent.AuthUseCaseProvider, and
   * NewScreenFactory reads it last.
   */
  public final javax.inject.Provider<AuthUseCase> userAccess;

  /**
   * Most parameters are raw dagger providers assigned into generic fields. The type each one must
   * yield is fixed only by the field it lands in, so callers must pass them in exactly this order.
   * A swap would not be caught here.
   */
  public NewScreenProviders(dagger.internal.Provider rxBus, dagger.internal.Provider rxSchedulerProvider,
      dagger.internal.Provider payerInfo, dagger.internal.Provider userType, dagger.internal.Provider order,
      dagger.internal.Provider cart, dagger.internal.Provider paymentMethods, dagger.internal.Provider orderStatus,
      dagger.internal.Provider shop, dagger.internal.Provider profile,
      dagger.internal.Provider deliveryMethods, dagger.internal.Provider assistant,
      dagger.internal.Provider assistMode, dagger.internal.Provider assistProvider,
      dagger.internal.Provider location, dagger.internal.Provider presenter,
      SupportedPaymentOptionsFilterFactory payment, dagger.internal.Provider paymentOptions,
      dagger.internal.Provider cartManager, app.component.SellerComponent.AuthUseCaseProvider userAccess) {
    this.rxBus = rxBus;
    this.rxSchedulerProvider = rxSchedulerProvider;
    this.payerInfo = payerInfo;
    this.userType = userType;
    this.order = order;
    this.cart = cart;
    this.paymentMethods = paymentMethods;
    this.orderStatus = orderStatus;
    this.shop = shop;
    this.profile = profile;
    this.deliveryMethods = deliveryMethods;
    this.assistant = assistant;
    this.assistMode = assistMode;
    this.assistProvider = assistProvider;
    this.location = location;
    this.presenter = presenter;
    this.payment = payment;
    this.paymentOptions = paymentOptions;
    this.cartManager = cartManager;
    this.userAccess = userAccess;
  }
}
