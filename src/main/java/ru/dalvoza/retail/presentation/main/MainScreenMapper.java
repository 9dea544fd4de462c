package ru.dalvoza.retail.presentation.main;


// Adapts the wrapped function for use as a mapping function.
public final class MainScreenMapper implements io.reactivex.functions.Function {
    public final kotlin.jvm.functions.Function1 function;

    public MainScreenMapper(kotlin.jvm.functions.Function1 function1) {
        this.function = function1;
    }

    @Override
    public final Object apply(Object p0) {
        // The wrapped function's result is cast to B8.p_2; any other type throws
        // ClassCastException.
        return (io.reactivex.ObservableSource) this.function.invoke(p0);
    }
}
