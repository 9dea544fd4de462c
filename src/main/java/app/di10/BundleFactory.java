/*
 * Dagger factory whose get reads an SpayApi and an SPayDataContract from its two providers and
 * returns a new SPayRepositoryImpl built from them. Whether those inputs are shared depends on the
 * providers passed in.
 */
package app.di10;

import app.payment2.SPayDataContract;

public final class BundleFactory implements dagger.internal.Factory {
  public final javax.inject.Provider<SpayApi> sourceProvider;

  public final javax.inject.Provider<SPayDataContract> clientProvider;

  public BundleFactory(SpayApiProvider sourceProvider, dagger.internal.Provider clientProvider) {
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
