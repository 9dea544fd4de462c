/*
 * Rx Action that starts the shops store's bootstrap work as a coroutine. run() launches it in the
 * bootstrapper's scope with an empty context and the default start mode, and gives the coroutine
 * body both the bootstrapper and the store factory.
 */
package ru.dalvoza.shops.domain;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class ShopsBootstrapAction implements io.reactivex.functions.Action {

    public final ShopsStoreFactory.Bootstrapper bootstrapper;

    public final ShopsStoreFactory storeFactory;

    public ShopsBootstrapAction(
        final ShopsStoreFactory.Bootstrapper bootstrapper,
        final ShopsStoreFactory storeFactory
    ) {
        this.bootstrapper = bootstrapper;
        this.storeFactory = storeFactory;
    }

    /**
     * Returns as soon as the coroutine is launched, without waiting for it, so code after this
     * action in an Rx chain cannot assume the bootstrap has finished.
     */
    @Override
    public void run() {
        final ShopsStoreFactory.Bootstrapper bootstrapper = this.bootstrapper;
        // Starts the bootstrap coroutine in the bootstrapper's scope
        BuildersKt.launch(bootstrapper.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
            new ShopsStoreFactory$Bootstrapper$invoke$1$1$1(bootstrapper, this.storeFactory, null));
    }
}
