package ru.dalvoza.presentation.deliveries;

import kotlin.Pair;

public final class PairMapper implements io.reactivex.functions.Function {
    public final kotlin.jvm.functions.Function1 mapper;

    public PairMapper(kotlin.jvm.functions.Function1 mapper) {
        this.mapper = mapper;
    }

    // Passes the item through the wrapped function, which yields the pair.
    @Override
    public final Object apply(Object t) {
        // The cast accepts null but throws ClassCastException when the result is not a Pair.
        return (Pair) this.mapper.invoke(t);
    }
}
