/*
 * Dagger factory that on each get pulls a reporter, a data contract, a session store and a result
 * listener, and returns a new PaymentChannelAlt. It uses the same inputs and constructor argument
 * order as ChannelFactory but builds a different channel type.
 */
package app.di10;

import app.payment2.PaymentChannelAlt;
import app.payment2.SPayDataContract;

public final class ProfileFactory2 implements dagger.internal.Factory {
  public final RepositoryProvider moduleProvider;

  public final javax.inject.Provider<SPayDataContract> clientProvider;

  public final javax.inject.Provider<SessionStore> storageProvider;

  public final javax.inject.Provider<ResultListener> repositoryProvider;

  public ProfileFactory2(RepositoryProvider moduleProvider,
      dagger.internal.Provider clientProvider, javax.inject.Provider storageProvider,
      javax.inject.Provider repositoryProvider) {
    this.moduleProvider = moduleProvider;
    this.clientProvider = clientProvider;
    this.storageProvider = storageProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public final Object get() {
    // This cast works as in the other factories: a mismatched type fails here, when get runs, not
    // at construction.
    DynatraceActionReporter module = (DynatraceActionReporter) moduleProvider.get();
    SPayDataContract client = clientProvider.get();
    SessionStore storage = storageProvider.get();
    ResultListener repository = repositoryProvider.get();
    return new PaymentChannelAlt(client, repository, storage, module);
  }
}
