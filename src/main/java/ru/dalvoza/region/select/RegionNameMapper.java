package ru.dalvoza.region.select;


// Adapts the wrapped function for use as a mapping function.
public final class RegionNameMapper implements io.reactivex.functions.Function {
    public final kotlin.jvm.functions.Function1 function;

    public RegionNameMapper(kotlin.jvm.functions.Function1 function1) {
        this.function = function1;
    }

    @Override
    public final Object apply(Object p0) {
        // A result that is not a String throws ClassCastException here; null passes the cast.
        return (String) this.function.invoke(p0);
    }
}
