/*
 * Adapts a Kotlin Function1 to RxJava's Function. apply forwards its input and casts the result to
 * ChangeAddressComponent.PresenterArgs; a non-null result of any other type throws
 * ClassCastException.
 */
package ru.dalvoza.order.payment.changeaddress.domain;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

import ru.dalvoza.order.payment.changeaddress.presentation.ChangeAddressComponent;

public final class ChangeAddressMapper implements Function {
    public final Function1 function;

    public ChangeAddressMapper(final Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(final Object p0) {
        return (ChangeAddressComponent.PresenterArgs) this.function.invoke(p0);
    }
}
