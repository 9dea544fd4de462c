/*
 * Filters the payment kinds on offer inside rxSingle on the IO dispatcher, so suspending checks
 * can be awaited and anything thrown becomes the Single's error. It starts from a
 * per-application-type table of SupportedOptions keyed by PaymentAction. A mutable copy is then
 * adjusted by the cash flag and, in the employee app, by the device and registration checks.
 * Finally it keeps only the kinds that the APP entry allows.
 */
package ru.dalvoza.domain.payment

import appinfo.ApplicationInfo2
import io.reactivex.Single
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.rxSingle
import paymentoptions.PaymentKind
import ru.dalvoza.core.buildvars.ApplicationType
import ru.dalvoza.core.rx.RxHolder
import ru.dalvoza.domain.common.CommonDataSource
import ru.dalvoza.domain.order.employee.DeviceSupportsPelneLin
import ru.dalvoza.domain.order.employee.IsPelnelinRegistrationRequired
import ru.dalvoza.domain.order.payment.PaymentAction

class SupportedPaymentOptionsFilter(
    private val doesDeviceSupport2CanPelneLin: DeviceSupportsPelneLin,
    private val applicationInfo: ApplicationInfo2,
    private val isPelnelinRegistrationRequired: IsPelnelinRegistrationRequired,
    private val commonDataSource: CommonDataSource,
    private val dispatchers: RxHolder,
) {

    fun filterSupportedOptions(paymentOptions: List<PaymentKind>): Single<List<PaymentKind>> =
        rxSingle(dispatchers.ioDispatcher) {
            // Only CUSTOMER has a table entry, so employee and retail apps start from an empty
            // map, and copying leaves the shared table untouched.
            val optionsByPaymentAction =
                SUPPORTED_OPTIONS_BY_APP_TYPE[applicationInfo.applicationType].orEmpty().toMutableMap()

            // Cash availability overrides the APP entry for every application type, for example
            // turning the customer's card-only set into card plus cash.
            if (commonDataSource.isCashPaymentAvailable()) {
                optionsByPaymentAction[PaymentAction.APP] = SupportedOptions.SomeSupported(
                    supported = setOf(
                        PaymentKind.CardPaymentOption,
                        PaymentKind.CashPaymentOption,
                    ),
                )
            }

            if (applicationInfo.applicationType == ApplicationType.EMPLOYEE) {
                if (!doesDeviceSupport2CanPelneLin.get()) {
                    optionsByPaymentAction[PaymentAction.PELNELIN] = SupportedOptions.NoneSupported
                }
                // This check runs even when the device check has already set PELNELIN to none, and
                // it also sets READER to none.
                if (isPelnelinRegistrationRequired().await()) {
                    optionsByPaymentAction[PaymentAction.PELNELIN] = SupportedOptions.NoneSupported
                    optionsByPaymentAction[PaymentAction.READER] = SupportedOptions.NoneSupported
                }
            }

            val supportedOptions = optionsByPaymentAction[PaymentAction.APP]

            // Example: an employee app without cash has no APP entry, so supportedOptions is null
            // and the else branch keeps every option, while a customer app without cash keeps only
            // CardPaymentOption.
            paymentOptions.filter { paymentKind ->
                when (supportedOptions) {
                    is SupportedOptions.SomeSupported -> paymentKind in supportedOptions.supported
                    SupportedOptions.NoneSupported -> false
                    else -> true
                }
            }
        }

    interface SupportedOptions {

        data class SomeSupported(val supported: Set<PaymentKind>) : SupportedOptions {
            override fun toString(): String = "Some(supported=$supported)"
        }

        object AllSupported : SupportedOptions
        object NoneSupported : SupportedOptions
    }

    companion object {

        private val SUPPORTED_OPTIONS_BY_APP_TYPE: Map<ApplicationType, Map<PaymentAction, SupportedOptions>> = mapOf(
            ApplicationType.CUSTOMER to mapOf(
                PaymentAction.APP to SupportedOptions.SomeSupported(setOf(PaymentKind.CardPaymentOption)),
                PaymentAction.READER to SupportedOptions.NoneSupported,
                PaymentAction.PELNELIN to SupportedOptions.NoneSupported,
            ),
        )
    }
}
