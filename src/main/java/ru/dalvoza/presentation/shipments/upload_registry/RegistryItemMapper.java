package ru.dalvoza.presentation.shipments.upload_registry;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

import io.reactivex.ObservableSource;

import kotlin.jvm.internal.Intrinsics;

public final class RegistryItemMapper implements Function<Object, Object> {
    public final Function1<Object, Object> mapperFactory;

    public RegistryItemMapper(Function1<Object, Object> mapperFactory) {
        this.mapperFactory = mapperFactory;
    }

    @Override
    public final Object apply(Object value) {
        // Passes value to mapperFactory and casts the result to ObservableSource. Any other result
        // type throws ClassCastException here.
        Intrinsics.checkNotNullParameter(value, "p0");
        return (ObservableSource) this.mapperFactory.invoke(value);
    }
}
