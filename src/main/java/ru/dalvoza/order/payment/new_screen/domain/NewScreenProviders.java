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

/**
 * Twenty sources that NewScreenFactory reads on every create call. NewScreenFactory matches them
 * to the SelectPaymentMethodStore2 arguments by position, not by name, so a field name does not
 * tell what the store receives. The order of the fields here can change freely, but the order in
 * that call cannot.
 */
public final class NewScreenProviders {
  public final P8.a_2<RxHolder> rxBus;
  public final P8.a_2<SchedulerProvider> rxSchedulerProvider;
  public final P8.a_2<a3.f_2> payerInfo;
  public final P8.a_2<OrderUserType> userType;
  public final P8.a_2<CreateOrderBasedOnUserType> order;
  public final P8.a_2<CartUseCase> cart;
  public final P8.a_2<ea.a_2> paymentMethods;
  public final P8.a_2<Fb.v_2> orderStatus;
  public final P8.a_2<GetShopsByIds> shop;
  public final P8.a_2<ProfileRepository2> profile;
  public final P8.a_2<Kb.f_2> deliveryMethods;
  public final P8.a_2<GetOrEraseAssistantCode> assistant;
  public final P8.a_2<GetAssistantCodeByLogin> assistMode;
  public final P8.a_2<EraseAssistantCode> assistProvider;
  public final P8.a_2<ResolveLocationIssuesOnUi> location;
  public final P8.a_2<SelectPaymentMethodPresenter> presenter;
  public final P8.a_2<SupportedPaymentOptionsFilter> payment;
  public final P8.a_2<oa.a_2> paymentOptions;
  public final P8.a_2<CartDataSource> cartManager;
  public final P8.a_2<AuthUseCase> userAccess;

  /**
   * Eighteen of these parameters share the type u8.g_2, so the compiler cannot catch two of them
   * being swapped. Callers must keep this exact order: rxBus is first, payment seventeenth,
   * cartManager nineteenth and userAccess twentieth.
   */
  public NewScreenProviders(u8.g_2 rxBus, u8.g_2 rxSchedulerProvider,
      u8.g_2 payerInfo, u8.g_2 userType, u8.g_2 order,
      u8.g_2 cart, u8.g_2 paymentMethods, u8.g_2 orderStatus,
      u8.g_2 shop, u8.g_2 profile,
      u8.g_2 deliveryMethods, u8.g_2 assistant,
      u8.g_2 assistMode, u8.g_2 assistProvider,
      u8.g_2 location, u8.g_2 presenter,
      SupportedPaymentOptionsFilterFactory payment, u8.g_2 paymentOptions,
      u8.g_2 cartManager, wc.a_2.m_2 userAccess) {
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
    // payment and userAccess are the only sources given with their own types rather than the
    // shared u8.g_2.
    this.payment = payment;
    this.paymentOptions = paymentOptions;
    this.cartManager = cartManager;
    this.userAccess = userAccess;
  }
}
