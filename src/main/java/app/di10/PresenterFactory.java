/*
 * A two-mode factory: the int passed to the constructor picks, on every get(), whether seven raw
 * providers are read as the inputs of a PaymentLogic or of a DeliveryAddressPresenter. The fields
 * are untyped, so read the casts in get(), not the field names, to see what each slot holds in
 * each mode. Callers must pass providers whose values match the chosen mode's casts, or get()
 * throws ClassCastException. AppComponent builds it with mode 0 and registers it under
 * PaymentLogic.class.
 */
package app.di10;

import app.analytics2.EventSink;

import payment.PaymentLogic;
import app.payment2.SPayDataContract;

import ru.dalvoza.CheckoutStep;
import ru.dalvoza.core.rx.SchedulerProvider;
import ru.dalvoza.domain.cart.GetCartDeliveryDetailsUseCase;
import ru.dalvoza.presentation.delivery.AddressInput;
import ru.dalvoza.presentation.delivery.DeliveryAddressPresenter;
import ru.dalvoza.presentation.delivery.DeliveryMarker;

public final class PresenterFactory implements injection.Factory {
	/**
	 * Mode selector, fixed for the factory's lifetime.
	 */
	public final int id;

	public final provider.Provider contextProvider;

	public final provider.Provider repositoryProvider;

	public final provider.Provider tokenProvider;
    public final provider.Provider sessionProvider;
    public final provider.Provider couponProvider;

    public final provider.Provider ratingProvider;

    public final provider.Provider navigatorProvider;

    public PresenterFactory(injection.InternalProvider contextProvider, injection.InternalProvider repositoryProvider, provider.Provider tokenProvider, provider.Provider sessionProvider, injection.Factory couponProvider, injection.InternalProvider ratingProvider, injection.Factory navigatorProvider, int i) {
        this.id = i;
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
        this.tokenProvider = tokenProvider;
        this.sessionProvider = sessionProvider;
        this.couponProvider = couponProvider;
        this.ratingProvider = ratingProvider;
        this.navigatorProvider = navigatorProvider;
    }

	@Override
	public final Object get() {
		// id 0 builds the payment logic, any other id the delivery address presenter
		switch (this.id) {
		case 0:
            // Each provider is read once per call, in field order, and a provider that supplies
            // the other mode's type fails at its cast.
            DynatraceActionReporter contextRepo = (DynatraceActionReporter) this.contextProvider.get();
            SPayDataContract contract = (SPayDataContract) this.repositoryProvider.get();
            ResultListener resultListener = (ResultListener) this.tokenProvider.get();
            SessionStore sessionStore = (SessionStore) this.sessionProvider.get();
            UserDataRef userRef = (UserDataRef) this.couponProvider.get();
            SPayLoader loader = (SPayLoader) this.ratingProvider.get();
            SessionState state = (SessionState) this.navigatorProvider.get();
            return new PaymentLogic(contextRepo, contract, resultListener, sessionStore, userRef, loader, state);
		default:
            SchedulerProvider schedulers = (SchedulerProvider) this.contextProvider.get();
            GetCartDeliveryDetailsUseCase cartDetails = (GetCartDeliveryDetailsUseCase) this.repositoryProvider.get();
            CheckoutStep usecase = (CheckoutStep) this.tokenProvider.get();
            // In this mode sessionProvider must yield a Boolean; unboxing a null would throw
            // NullPointerException.
            boolean showAddress = ((Boolean) this.sessionProvider.get()).booleanValue();
            AddressInput addressInput = (AddressInput) this.couponProvider.get();
            EventSink sink = (EventSink) this.ratingProvider.get();
            DeliveryMarker checkoutRouter = (DeliveryMarker) this.navigatorProvider.get();
            return new DeliveryAddressPresenter(schedulers, cartDetails, usecase, showAddress, addressInput, sink, checkoutRouter);
		}
	}
}
