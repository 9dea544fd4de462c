package ru.dalvoza.presentation.shipments.upload_registry;

import functions.ValueMapper;

import lambda.UnaryFunction;

import stream.StreamSource;

import support.InvokeHelper;

public final class RegistryItemMapper implements ValueMapper {
    public final UnaryFunction mapperFactory;

    public RegistryItemMapper(UnaryFunction mapperFactory) {
        this.mapperFactory = mapperFactory;
    }

    @Override
    public final Object apply(Object value) {
        // Passes value to mapperFactory and casts the result to StreamSource. Any other result
        // type throws ClassCastException here.
        return (StreamSource) InvokeHelper.checkAndInvoke(this.mapperFactory, "$tmp0", value, "p0", value);
    }
}
