/*
 * Dagger factory that creates a SupportedPaymentOptionsFilter from five injected dependencies. The
 * constructor only stores the providers and the EmployeeAccessFactory, and nothing is resolved
 * until get() runs. Each get() produces a separate filter from whatever instances the providers
 * hand out at that moment.
 */
package ru.dalvoza.domain.payment

import appinfo.ApplicationInfo2
import dagger.internal.Factory
import javax.inject.Provider
import ru.dalvoza.core.rx.RxHolder
import ru.dalvoza.domain.common.CommonDataSource
import ru.dalvoza.domain.order.employee.DeviceSupportsPelneLin
import ru.dalvoza.domain.order.employee.EmployeeAccessFactory

/**
 * The registration check comes from EmployeeAccessFactory rather than a Provider, and its
 * get() must return IsPelnelinRegistrationRequired.
 */
class SupportedPaymentOptionsFilterFactory(
    private val doesDeviceSupport2CanPelneLin: Provider<DeviceSupportsPelneLin>,
    private val applicationInfo: Provider<ApplicationInfo2>,
    private val isPelnelinRegistrationRequired: EmployeeAccessFactory,
    private val commonDataSource: Provider<CommonDataSource>,
    private val dispatchers: Provider<RxHolder>,
) : Factory<SupportedPaymentOptionsFilter> {

    /**
     * Resolves every provider and returns a new filter on each call. The pelnelin dependencies are
     * resolved even for the customer app.
     */
    override fun get(): SupportedPaymentOptionsFilter {
        // Each dependency is fetched in constructor order, and if any provider throws, get() fails
        // before a filter is built.
        val doesDeviceSupport2CanPelneLin = doesDeviceSupport2CanPelneLin.get()
        val applicationInfo = applicationInfo.get()
        val isPelnelinRegistrationRequired = isPelnelinRegistrationRequired.get()
        val commonDataSource = commonDataSource.get()
        val dispatchers = dispatchers.get()

        return SupportedPaymentOptionsFilter(
            doesDeviceSupport2CanPelneLin = doesDeviceSupport2CanPelneLin,
            applicationInfo = applicationInfo,
            isPelnelinRegistrationRequired = isPelnelinRegistrationRequired,
            commonDataSource = commonDataSource,
            dispatchers = dispatchers,
        )
    }

    companion object {
        @JvmStatic
        fun create(
            doesDeviceSupport2CanPelneLin: Provider<DeviceSupportsPelneLin>,
            applicationInfo: Provider<ApplicationInfo2>,
            isPelnelinRegistrationRequired: EmployeeAccessFactory,
            commonDataSource: Provider<CommonDataSource>,
            dispatchers: Provider<RxHolder>,
        ): SupportedPaymentOptionsFilterFactory =
            SupportedPaymentOptionsFilterFactory(
                doesDeviceSupport2CanPelneLin,
                applicationInfo,
                isPelnelinRegistrationRequired,
                commonDataSource,
                dispatchers,
            )
    }
}
