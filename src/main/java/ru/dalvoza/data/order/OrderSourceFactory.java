package ru.dalvoza.data.order;

import payment.PaymentComponentImpl.PaymentApiProvider;

import ru.dalvoza.core.rx.SchedulerProvider;
import ru.dalvoza.data.network.NetworkClient2;

/**
 * Each get builds a new EmployeePaymentRepository from three providers, asked in constructor
 * order.
 */
public final class OrderSourceFactory implements u8.c_2 {
    public final P8.a_2<NetworkClient2> networkProvider;
    public final P8.a_2<OrderPaymentApi> userProvider;
    public final P8.a_2<SchedulerProvider> rxEventProvider;

    /**
     * userProvider must yield OrderPaymentApi, whatever its name suggests.
     */
    public OrderSourceFactory(u8.g_2 networkProvider, PaymentApiProvider userProvider, u8.g_2 rxEventProvider) {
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
