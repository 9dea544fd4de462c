package ru.dalvoza.shops.domain;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine body that ShopsBootstrapAction launches (it names this class): loads the shops
 * through the bootstrapper for the given store factory.
 */
public final class ShopsStoreFactory$Bootstrapper$invoke$1$1$1
        implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    private final ShopsStoreFactory.Bootstrapper bootstrapper;

    private final ShopsStoreFactory storeFactory;

    public ShopsStoreFactory$Bootstrapper$invoke$1$1$1(
        final ShopsStoreFactory.Bootstrapper bootstrapper,
        final ShopsStoreFactory storeFactory,
        final Continuation<?> completion
    ) {
        this.bootstrapper = bootstrapper;
        this.storeFactory = storeFactory;
    }

    @Override
    public Object invoke(final CoroutineScope scope, final Continuation<? super Unit> continuation) {
        return bootstrapper.load(storeFactory, continuation);
    }
}
