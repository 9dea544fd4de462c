package app.di10;

import app.payment2.PaymentChannelAlt;
import app.payment2.SPayDataContract;

public final class ProfileFactory2 implements u8.c_2 {
  public final RepositoryProvider moduleProvider;

  public final P8.a_2<SPayDataContract> clientProvider;

  public final P8.a_2<SessionStore> storageProvider;

  public final P8.a_2<ResultListener> repositoryProvider;

  /**
   * Here storageProvider comes before repositoryProvider, the reverse of ChannelFactory. Both are
   * raw types, so a swapped call compiles and only fails when get runs.
   */
  public ProfileFactory2(RepositoryProvider moduleProvider,
      u8.g_2 clientProvider, P8.a_2 storageProvider,
      P8.a_2 repositoryProvider) {
    this.moduleProvider = moduleProvider;
    this.clientProvider = clientProvider;
    this.storageProvider = storageProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public final Object get() {
    DynatraceActionReporter module = (DynatraceActionReporter) moduleProvider.get();
    SPayDataContract client = clientProvider.get();
    SessionStore storage = storageProvider.get();
    ResultListener repository = repositoryProvider.get();
    // The arguments go in the same order as ChannelFactory's PaymentChannel: client, repository,
    // storage, then module.
    return new PaymentChannelAlt(client, repository, storage, module);
  }
}
