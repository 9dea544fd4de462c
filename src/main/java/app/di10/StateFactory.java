/*
 * Builds a new CollectState from the data contract provider on every get(); AppComponent shares
 * one instance of this factory between SpayComponentFactory and SearchFactory.
 */
package app.di10;

import app.payment2.SPayDataContract;

public final class StateFactory implements injection.Factory {

    public final provider.Provider<SPayDataContract> repositoryProvider;

    public StateFactory(injection.InternalProvider repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public final Object get() {
        return new CollectState(this.repositoryProvider.get());
    }
}
