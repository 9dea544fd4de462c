/*
 * A Dagger Factory whose get() resolves an Android Context and returns a new
 * SearchScannerPresenter built from it on every call.
 */
package ru.dalvoza.shops;

import javax.inject.Provider;
import android.content.Context;
import dagger.internal.Factory;
import shopscomponent.ShopsComponent;

  public final class ShopsContextProvider implements Factory {
    public final Provider<Context> contextProvider;

    public ShopsContextProvider(ShopsComponent.ContextProvider contextProvider) {
      this.contextProvider = contextProvider;
    }

    /**
     * Returns Object because Factory is implemented raw. ShopsFeatureDependencies stores this as
     * its SearchScannerPresenter provider.
     */
    @Override
    public final Object get() {
      Context context = contextProvider.get();
      return new SearchScannerPresenter(context);
    }
  }
