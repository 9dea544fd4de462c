package app.di10;

import app.payment2.SPayDataContract;

/**
 * Builds a new SPayRepositoryImpl on every call, asking the source provider first and then the
 * client provider.
 */
public final class BundleFactory implements u8.c_2 {
  public final P8.a_2<SpayApi> sourceProvider;

  public final P8.a_2<SPayDataContract> clientProvider;

  public BundleFactory(SpayApiProvider sourceProvider, u8.g_2 clientProvider) {
    this.sourceProvider = sourceProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public final Object get() {
    SpayApi source = sourceProvider.get();
    SPayDataContract client = clientProvider.get();
    return new SPayRepositoryImpl(source, client);
  }
}
