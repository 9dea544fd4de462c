/*
 * Dagger factory that, on each get, pulls a reporter, a data contract, a result listener and a
 * session store from its four providers and assembles a new PaymentChannel from them.
 */
package app.di10;

import app.payment2.PaymentChannel;
import app.payment2.SPayDataContract;

public final class ChannelFactory implements dagger.internal.Factory {
  public final RepositoryProvider moduleProvider;

  public final javax.inject.Provider<SPayDataContract> clientProvider;

  public final javax.inject.Provider<ResultListener> repositoryProvider;

  public final javax.inject.Provider<SessionStore> storageProvider;

  public ChannelFactory(RepositoryProvider moduleProvider,
      dagger.internal.Provider clientProvider, javax.inject.Provider repositoryProvider,
      javax.inject.Provider storageProvider) {
    this.moduleProvider = moduleProvider;
    this.clientProvider = clientProvider;
    this.repositoryProvider = repositoryProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public final Object get() {
    // The RepositoryProvider's result is cast to DynatraceActionReporter, so a provider yielding
    // another type fails here with ClassCastException.
    DynatraceActionReporter module = (DynatraceActionReporter) moduleProvider.get();
    SPayDataContract client = clientProvider.get();
    ResultListener repository = repositoryProvider.get();
    SessionStore storage = storageProvider.get();
    // The reporter is fetched first but passed last.
    return new PaymentChannel(client, repository, storage, module);
  }
}
