package ru.dalvoza.region.select;

import util.TextUtils2;

// Adapts the wrapped function for use as a mapping function.
public final class RegionCodeMapper implements io.reactivex.functions.Function {
    public final b9.l_2 function;

    public RegionCodeMapper(b9.l_2 function1) {
        this.function = function1;
    }

    @Override
    public final Object apply(Object p0) {
        // The cast to String throws ClassCastException for any other result type; null passes
        // through.
        return (String) TextUtils2.checkAndInvoke(this.function, "$tmp0", p0, "p0", p0);
    }
}
