package ru.dalvoza.region.select;


// Adapts the wrapped function for use as a mapping function.
public final class RegionCodeMapper implements io.reactivex.functions.Function {
    public final kotlin.jvm.functions.Function1 function;

    public RegionCodeMapper(kotlin.jvm.functions.Function1 function1) {
        this.function = function1;
    }

    @Override
    public final Object apply(Object p0) {
        // The cast to String throws ClassCastException for any other result type; null passes
        // through.
        return (String) this.function.invoke(p0);
    }
}
