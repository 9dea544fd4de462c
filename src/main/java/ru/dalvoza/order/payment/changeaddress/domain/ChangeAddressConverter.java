package ru.dalvoza.order.payment.changeaddress.domain;

import functions.Function;

import lambdas.Function1;

import messages.ChangeAddressMessage;

public final class ChangeAddressConverter implements Function {
    public final Function1 function;

    public ChangeAddressConverter(final Function1 function) {
        this.function = function;
    }

    /**
     * Same contract as ChangeAddressMapper, but the result must be a ChangeAddressMessage or null.
     */
    @Override
    public final Object apply(final Object p0) {
        return (ChangeAddressMessage) this.function.invoke(p0);
    }
}
