package ru.dalvoza.presentation.deliveries;

import kotlin.Pair;

public final class PairMapper implements io.reactivex.functions.Function {
    public final b9.l_2 mapper;

    public PairMapper(b9.l_2 mapper) {
        this.mapper = mapper;
    }

    // Passes the item through the wrapped function, which yields the pair.
    @Override
    public final Object apply(Object t) {
        // The cast accepts null but throws ClassCastException when the result is not a Pair.
        return (Pair) V1.h_2.b(this.mapper, "$tmp0", t, "p0", t);
    }
}
