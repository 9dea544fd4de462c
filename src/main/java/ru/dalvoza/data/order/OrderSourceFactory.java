/*
 * Creates a new EmployeePaymentRepository on each get() from a NetworkClient2, an OrderPaymentApi
 * and a SchedulerProvider, fetched in the order the constructor takes them.
 */
package ru.dalvoza.data.order;

import employeecomponent.EmployeeComponentImpl.PaymentApiProvider;

import ru.dalvoza.core.rx.SchedulerProvider;
import ru.dalvoza.data.network.NetworkClient2;

public final class OrderSourceFactory implements dagger.internal.Factory {
    public final javax.inject.Provider<NetworkClient2> networkProvider;
    public final javax.inject.Provider<OrderPaymentApi> paymentApiProvider;
    public final javax.inject.Provider<SchedulerProvider> rxEventProvider;

    /**
     * The payment API comes in as a PaymentApiProvider and is stored in a
     * Provider<OrderPaymentApi> field, so that type has to supply the OrderPaymentApi. The other
     * two are raw providers assigned to typed fields.
     */
    public OrderSourceFactory(dagger.internal.Provider networkProvider, PaymentApiProvider paymentApiProvider, dagger.internal.Provider rxEventProvider) {
        this.networkProvider = networkProvider;
        this.paymentApiProvider = paymentApiProvider;
        this.rxEventProvider = rxEventProvider;
    }

    @Override
    public final Object get() {
        NetworkClient2 networkClient = networkProvider.get();

        OrderPaymentApi orderPaymentApi = paymentApiProvider.get();

        SchedulerProvider schedulerProvider = rxEventProvider.get();

        return new EmployeePaymentRepository(networkClient, orderPaymentApi, schedulerProvider);
    }
}
