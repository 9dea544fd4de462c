package ru.dalvoza.domain.check;

/**
 * One wrapped function serves both apply and test, so its result must satisfy both casts.
 */
public final class CheckFunction implements io.reactivex.functions.Function, io.reactivex.functions.Predicate {
    public final b9.l_2 checkFunction;

    public CheckFunction(b9.l_2 checker) {
        this.checkFunction = checker;
    }

    @Override
    public Object apply(Object p0) {
        return (io.reactivex.ObservableSource) V1.h_2.b(this.checkFunction, "$tmp0", p0, "p0", p0);
    }

    @Override
    public boolean test(Object p0) {
        return (Boolean) V1.h_2.b(this.checkFunction, "$tmp0", p0, "p0", p0);
    }
}
