/*
 * Adapts a Kotlin Function1 to RxJava's Function. apply forwards its input to the wrapped function
 * and casts the result to ChangeAddressMessage; a non-null result of any other type throws
 * ClassCastException.
 */
package ru.dalvoza.order.payment.changeaddress.domain;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

import ru.dalvoza.order.payment.changeaddress.domain.store.ChangeAddressStoreFactory.ChangeAddressMessage;

public final class ChangeAddressConverter implements Function {
    public final Function1 function;

    public ChangeAddressConverter(final Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(final Object p0) {
        return (ChangeAddressMessage) this.function.invoke(p0);
    }
}
