package app.di10;

import app.payment2.PaymentChannel;
import app.payment2.SPayDataContract;

public final class ChannelFactory implements u8.c_2 {
  public final RepositoryProvider moduleProvider;

  public final P8.a_2<SPayDataContract> clientProvider;

  public final P8.a_2<ResultListener> repositoryProvider;

  public final P8.a_2<SessionStore> storageProvider;

  public ChannelFactory(RepositoryProvider moduleProvider,
      u8.g_2 clientProvider, P8.a_2 repositoryProvider,
      P8.a_2 storageProvider) {
    this.moduleProvider = moduleProvider;
    this.clientProvider = clientProvider;
    this.repositoryProvider = repositoryProvider;
    this.storageProvider = storageProvider;
  }

  /**
   * Asks each provider once per call and builds a new PaymentChannel each time.
   */
  @Override
  public final Object get() {
    // The module value is cast to DynatraceActionReporter, so a provider of another type fails
    // with ClassCastException here, not at construction.
    DynatraceActionReporter module = (DynatraceActionReporter) moduleProvider.get();
    SPayDataContract client = clientProvider.get();
    ResultListener repository = repositoryProvider.get();
    SessionStore storage = storageProvider.get();
    // The constructor takes client, repository, storage and then module, which is not the field
    // order.
    return new PaymentChannel(client, repository, storage, module);
  }
}
