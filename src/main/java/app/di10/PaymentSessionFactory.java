/*
 * Dagger factory that on each get takes a reporter, a data contract and a result listener from its
 * providers and returns a new PaymentFlow. Unlike the channel factories, it needs no session
 * store.
 */
package app.di10;

import app.payment2.PaymentFlow;
import app.payment2.SPayDataContract;

public final class PaymentSessionFactory implements dagger.internal.Factory {
  public final RepositoryProvider moduleProvider;

  public final javax.inject.Provider<SPayDataContract> clientProvider;

  public final javax.inject.Provider<ResultListener> repositoryProvider;

  public PaymentSessionFactory(RepositoryProvider moduleProvider,
                               dagger.internal.Provider clientProvider, javax.inject.Provider repositoryProvider) {
    this.moduleProvider = moduleProvider;
    this.clientProvider = clientProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public final Object get() {
    // The RepositoryProvider's value is cast here, so any other type throws ClassCastException.
    DynatraceActionReporter module = (DynatraceActionReporter) moduleProvider.get();
    SPayDataContract client = clientProvider.get();
    ResultListener repository = repositoryProvider.get();
    return new PaymentFlow(module, client, repository);
  }
}
