package ru.dalvoza.retail.presentation.main;

import util.TextUtils2;

// Adapts the wrapped function for use as a mapping function.
public final class MainScreenMapper implements io.reactivex.functions.Function {
    public final b9.l_2 function;

    public MainScreenMapper(b9.l_2 function1) {
        this.function = function1;
    }

    @Override
    public final Object apply(Object p0) {
        // The wrapped function's result is cast to B8.p_2; any other type throws
        // ClassCastException.
        return (io.reactivex.ObservableSource) TextUtils2.checkAndInvoke(this.function, "$tmp0", p0, "p0", p0);
    }
}
