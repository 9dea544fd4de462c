/*
 * Builds a new UserDataDeps on each get() from six providers: a reporter read through a cast, the
 * data contract, payment state, session store, result listener and auth handler. AppComponent
 * registers it under UserDataDeps.class and passes its contextProvider into the session slot and
 * its sessionProvider into the result-listener slot.
 */
package app.di10;

import app.payment2.AuthHandler;
import app.payment2.SPayDataContract;
import payment.UserDataDeps;

public final class UserDataFactory implements injection.Factory {
	public final RepositoryProvider contextProvider;

	public final provider.Provider<SPayDataContract> repositoryProvider;

	public final provider.Provider<PaymentState> cardProvider;

	public final provider.Provider<SessionStore> sessionProvider;

	public final provider.Provider<ResultListener> tokenProvider;

	public final provider.Provider<AuthHandler> clientProvider;

	public UserDataFactory(RepositoryProvider contextProvider, injection.InternalProvider repositoryProvider, injection.InternalProvider cardProvider, provider.Provider sessionProvider, provider.Provider tokenProvider, injection.InternalProvider clientProvider) {
		this.contextProvider = contextProvider;
		this.repositoryProvider = repositoryProvider;
		this.cardProvider = cardProvider;
		this.sessionProvider = sessionProvider;
		this.tokenProvider = tokenProvider;
		this.clientProvider = clientProvider;
	}

	@Override
    public final Object get() {
        // Only the reporter needs a cast, because contextProvider is a RepositoryProvider rather
        // than a typed provider; each provider is read once, in argument order.
        DynatraceActionReporter reporter = (DynatraceActionReporter) contextProvider.get();
        SPayDataContract contract = repositoryProvider.get();
        PaymentState state = cardProvider.get();
        SessionStore session = sessionProvider.get();
        ResultListener resultListener = tokenProvider.get();
        AuthHandler authHandler = clientProvider.get();
        return new UserDataDeps(reporter, contract, state, session, resultListener, authHandler);
	}
}
