package app.di10;

import app.payment2.PaymentFlow;
import app.payment2.SPayDataContract;

public final class PaymentSessionFactory implements u8.c_2 {
  public final RepositoryProvider moduleProvider;

  public final P8.a_2<SPayDataContract> clientProvider;

  public final P8.a_2<ResultListener> repositoryProvider;

  public PaymentSessionFactory(RepositoryProvider moduleProvider,
                               u8.g_2 clientProvider, P8.a_2 repositoryProvider) {
    this.moduleProvider = moduleProvider;
    this.clientProvider = clientProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Unlike ChannelFactory, this takes no SessionStore. PaymentFlow receives the module first, then
   * the client and repository.
   */
  @Override
  public final Object get() {
    DynatraceActionReporter module = (DynatraceActionReporter) moduleProvider.get();
    SPayDataContract client = clientProvider.get();
    ResultListener repository = repositoryProvider.get();
    return new PaymentFlow(module, client, repository);
  }
}
