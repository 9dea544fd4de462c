/*
 * Builds a new CartDeps on each get() from three providers: the reporter, read through a cast, the
 * data contract and the result listener. AppComponent registers it under CartDeps.class.
 */
package app.di10;

import payment.CartDeps;
import app.payment2.SPayDataContract;

public final class CartFactory implements injection.Factory {

    public final RepositoryProvider contextProvider;

    public final provider.Provider<SPayDataContract> repositoryProvider;

    public final provider.Provider<ResultListener> tokenProvider;

    public CartFactory(RepositoryProvider contextProvider, injection.InternalProvider repositoryProvider, provider.Provider tokenProvider) {
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
        this.tokenProvider = tokenProvider;
    }

    @Override
    public final Object get() {
        return new CartDeps((DynatraceActionReporter) this.contextProvider.get(), this.repositoryProvider.get(), this.tokenProvider.get());
    }
}
