package ru.dalvoza.domain.payment

import appinfo.ApplicationInfo2
import java.math.BigDecimal
import paymentoptions.PaymentKind
import ru.dalvoza.core.buildvars.ApplicationType
import ru.dalvoza.domain.common.CommonDataSource
import ru.dalvoza.domain.order.employee.DeviceSupportsPelneLin
import ru.dalvoza.domain.order.employee.IsPelnelinRegistrationRequired
import ru.dalvoza.domain.order.payment.PaymentAction

/**
 * What [keepOnlySupportedPaymentOptions] reads: the app type, whether the device takes PelneLin
 * payments, whether PelneLin registration is still required and the common settings; with the
 * table of the payment kinds that each app type supports per payment action.
 */
class KeepOnlySupportedPaymentOptions(
    val applicationInfo: ApplicationInfo2,
    val doesDeviceSupport2CanPelneLin: DeviceSupportsPelneLin,
    val isPelnelinRegistrationRequired: IsPelnelinRegistrationRequired,
    val commonDataSource: CommonDataSource,
) {

    sealed interface SupportedOptions {
        data class SomeSupported(val supported: Set<PaymentKind>) : SupportedOptions
        object AllSupported : SupportedOptions
        object NoneSupported : SupportedOptions
    }

    companion object {
        val SUPPORTED_OPTIONS_BY_APP_TYPE: Map<ApplicationType, Map<PaymentAction, SupportedOptions>> = mapOf(
            ApplicationType.CUSTOMER to mapOf(
                PaymentAction.APP to SupportedOptions.SomeSupported(setOf(PaymentKind.CardPaymentOption)),
                PaymentAction.READER to SupportedOptions.NoneSupported,
                PaymentAction.PELNELIN to SupportedOptions.NoneSupported,
            ),
        )
    }
}

/** Whether the device takes PelneLin (2can) payments: it needs NFC, as [DeviceSupportsPelneLin.get] reads it. */
internal fun CommonDataSource.isPelneLinSupported(): Boolean = isNfcAvailable()

/** Whether the customer app may pay by card in the app: no setting of this build carries it, so it is off. */
internal fun CommonDataSource.isCardAppPaymentEnabled(): Boolean = false

/** The fee added to PelneLin options while registration is required: no setting of this build carries one. */
internal fun CommonDataSource.pelnelinFee(): BigDecimal? = null
