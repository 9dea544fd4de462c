/*
 * Builds a new OrderDeps on each get() from six providers: a reporter read through a cast, the
 * data contract, session store, result listener, payment state and a PaymentInteractorFactory
 * source.
 */
package app.di10;

import payment.OrderDeps;
import app.payment2.SPayDataContract;

public final class OrderFactory implements injection.Factory {

    public final RepositoryProvider contextProvider;

    public final provider.Provider<SPayDataContract> repositoryProvider;

    public final provider.Provider<SessionStore> sessionProvider;

    public final provider.Provider<ResultListener> tokenProvider;

    public final provider.Provider<PaymentState> couponProvider;

    public final provider.Provider<PaymentInteractorFactory> paymentProvider;

    public OrderFactory(RepositoryProvider contextProvider, injection.InternalProvider repositoryProvider, provider.Provider sessionProvider, provider.Provider tokenProvider, injection.InternalProvider couponProvider, SwitchingProvider paymentProvider) {
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
        this.sessionProvider = sessionProvider;
        this.tokenProvider = tokenProvider;
        this.couponProvider = couponProvider;
        // Casting through Object makes the compiler accept the assignment whatever
        // SwitchingProvider's declared supertypes are; the JVM still checks the value against
        // provider.Provider when this constructor runs.
        this.paymentProvider = (provider.Provider) (Object) paymentProvider;
    }

    @Override
    public final Object get() {
        return new OrderDeps((DynatraceActionReporter) this.contextProvider.get(), this.repositoryProvider.get(), this.sessionProvider.get(), this.tokenProvider.get(), this.couponProvider.get(), this.paymentProvider.get());
    }
}
