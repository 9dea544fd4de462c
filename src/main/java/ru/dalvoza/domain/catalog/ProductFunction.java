package ru.dalvoza.domain.catalog;

public final class ProductFunction implements io.reactivex.functions.Function {

    public final b9.l_2 mapperFunction;

    public ProductFunction(b9.l_2 function1) {
        this.mapperFunction = function1;
    }

    @Override
    public final Object apply(Object p0) {
        b9.l_2 mapperFunction = this.mapperFunction;
        return (io.reactivex.CompletableSource) V1.h_2.b(mapperFunction, "$tmp0", p0, "p0", p0);
    }
}
