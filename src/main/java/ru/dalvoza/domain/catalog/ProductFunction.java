/*
 * Adapts a Kotlin Function1 to an RxJava Function whose result is cast to CompletableSource. A
 * lambda returning anything else fails with ClassCastException when applied.
 */
package ru.dalvoza.domain.catalog;

public final class ProductFunction implements io.reactivex.functions.Function {

    public final kotlin.jvm.functions.Function1 mapperFunction;

    public ProductFunction(kotlin.jvm.functions.Function1 function1) {
        this.mapperFunction = function1;
    }

    @Override
    public final Object apply(Object p0) {
        kotlin.jvm.functions.Function1 mapperFunction = this.mapperFunction;
        return (io.reactivex.CompletableSource) mapperFunction.invoke(p0);
    }
}
