package ru.dalvoza.data.order;

import employeecomponent.EmployeeComponentImpl.PaymentApiProvider;

import ru.dalvoza.core.rx.SchedulerProvider;
import ru.dalvoza.data.network.NetworkClient2;

/**
 * Each get builds a new EmployeePaymentRepository from three providers, asked in constructor
 * order.
 */
public final class OrderSourceFactory implements dagger.internal.Factory {
    public final javax.inject.Provider<NetworkClient2> networkProvider;
    public final javax.inject.Provider<OrderPaymentApi> userProvider;
    public final javax.inject.Provider<SchedulerProvider> rxEventProvider;

    /**
     * userProvider must yield OrderPaymentApi, whatever its name suggests.
     */
    public OrderSourceFactory(dagger.internal.Provider networkProvider, PaymentApiProvider userProvider, dagger.internal.Provider rxEventProvider) {
        this.networkProvider = networkProvider;
        this.userProvider = userProvider;
        this.rxEventProvider = rxEventProvider;
    }

    @Override
    public final Object get() {
        NetworkClient2 networkClient = networkProvider.get();

        OrderPaymentApi orderPaymentApi = userProvider.get();

        SchedulerProvider schedulerProvider = rxEventProvider.get();

        return new EmployeePaymentRepository(networkClient, orderPaymentApi, schedulerProvider);
    }
}
