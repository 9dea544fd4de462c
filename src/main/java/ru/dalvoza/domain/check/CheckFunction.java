/*
 * Adapts one Kotlin Function1 to both RxJava Function and Predicate, casting its result for each
 * use: apply expects an ObservableSource and test expects a Boolean.
 */
package ru.dalvoza.domain.check;

public final class CheckFunction implements io.reactivex.functions.Function, io.reactivex.functions.Predicate {
    public final kotlin.jvm.functions.Function1 checkFunction;

    public CheckFunction(kotlin.jvm.functions.Function1 checker) {
        this.checkFunction = checker;
    }

    @Override
    public Object apply(Object p0) {
        return (io.reactivex.ObservableSource) this.checkFunction.invoke(p0);
    }

    @Override
    public boolean test(Object p0) {
        // Unboxing a null result here throws NullPointerException.
        return (Boolean) this.checkFunction.invoke(p0);
    }
}
