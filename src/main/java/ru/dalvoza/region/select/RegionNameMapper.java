package ru.dalvoza.region.select;

import util.TextUtils2;

// Adapts the wrapped function for use as a mapping function.
public final class RegionNameMapper implements io.reactivex.functions.Function {
    public final b9.l_2 function;

    public RegionNameMapper(b9.l_2 function1) {
        this.function = function1;
    }

    @Override
    public final Object apply(Object p0) {
        // A result that is not a String throws ClassCastException here; null passes the cast.
        return (String) TextUtils2.checkAndInvoke(this.function, "$tmp0", p0, "p0", p0);
    }
}
