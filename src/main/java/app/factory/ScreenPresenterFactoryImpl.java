/*
 * Creates a ScreenPresenter from the store provider in ScreenProviders and the Args supplied by
 * the caller.
 */
package app.factory;

import screen.ScreenContract;
import screen.ScreenPresenter;
import screen.ScreenProviders;

public final class ScreenPresenterFactoryImpl implements ScreenPresenterFactory {
    public final ScreenProviders component;

    public ScreenPresenterFactoryImpl(ScreenProviders screenProviders) {
        this.component = screenProviders;
    }

    @Override
    public final ScreenPresenter createPresenter(ScreenContract.Args args) {
        // The store is fetched from its provider on every call rather than held by this factory.
        return new ScreenPresenter(this.component.storeProvider.get(), args);
    }
}
