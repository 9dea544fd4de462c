/*
 * Narrows a list of payment options in up to three stages: a screen by application type that drops
 * options the device or a setting cannot serve, a lookup in a per-type table of allowed actions
 * and kinds, and a fee step for PELNELIN options. Every stage uses filter, mapNotNull or map, so
 * the result keeps the input order.
 */
package ru.dalvoza.domain.payment

import kotlinx.coroutines.rx2.await
import paymentoptions.PaymentDetails
import paymentoptions.PaymentKind
import paymentoptions.PaymentOption
import ru.dalvoza.core.buildvars.ApplicationType
import ru.dalvoza.domain.order.payment.PaymentAction

/**
 * Culls payment options by application type and device. For RETAIL, PELNELIN options may also get
 * the pelnelin fee.
 */
suspend fun keepOnlySupportedPaymentOptions(
    filter: KeepOnlySupportedPaymentOptions,
    paymentOptions: List<PaymentOption>,
): List<PaymentOption> {
    val screenOptions = when (filter.applicationInfo.applicationType) {
        ApplicationType.RETAIL -> {
            // Read once before filtering, so every PELNELIN option sees the same answer.
            val doesSupport2CanPelneLin = filter.doesDeviceSupport2CanPelneLin.deviceDataSource.isPelneLinSupported()
            // Non-PELNELIN options always pass; PELNELIN options pass only when the device
            // supports them.
            paymentOptions.filter { paymentOption ->
                paymentOption.details.action != PaymentAction.PELNELIN || doesSupport2CanPelneLin
            }
        }
        ApplicationType.CUSTOMER -> {
            // Only the exact pair of card kind and APP action depends on the setting, which is
            // read again for each such option; every other option passes.
            paymentOptions.filter { paymentOption ->
                paymentOption.details != PaymentDetails(PaymentKind.CardPaymentOption, PaymentAction.APP) ||
                    filter.commonDataSource.isCardAppPaymentEnabled()
            }
        }
        else -> paymentOptions
    }
    // A type missing from the table yields an empty map, which makes every action AllSupported
    // below.
    val allowedPaymentActionsAndKinds = KeepOnlySupportedPaymentOptions.SUPPORTED_OPTIONS_BY_APP_TYPE[filter.applicationInfo.applicationType]
        ?: emptyMap()
    val firstCullStep = screenOptions.mapNotNull { paymentOption ->
        val paymentDetails = paymentOption.details
        // An action missing from the map counts as fully supported. Example: if SDK maps to
        // SomeSupported with only one kind, an SDK option of another kind is unsupported and is
        // rewritten to URL.
        val allowedKindsForAction = allowedPaymentActionsAndKinds[paymentDetails.action]
            ?: KeepOnlySupportedPaymentOptions.SupportedOptions.AllSupported
        val isSupported = when (allowedKindsForAction) {
            is KeepOnlySupportedPaymentOptions.SupportedOptions.AllSupported -> true
            is KeepOnlySupportedPaymentOptions.SupportedOptions.SomeSupported -> paymentDetails.type in allowedKindsForAction.supported
            is KeepOnlySupportedPaymentOptions.SupportedOptions.NoneSupported -> false
        }
        if (isSupported) {
            paymentOption
        } else if (paymentDetails.action == PaymentAction.SDK) {
            // Unsupported SDK options fall back to the URL flow
            paymentOption.withDetails(
                PaymentDetails(
                    paymentDetails.type,
                    PaymentAction.URL
                )
            )
        } else {
            // Returning null drops the option, since mapNotNull discards nulls.
            null
        }
    }

    // CUSTOMER results never reach the fee step.
    if (filter.applicationInfo.applicationType == ApplicationType.CUSTOMER) {
        return firstCullStep
    }
    // These early returns skip awaiting isPelnelinRegistrationRequired when no PELNELIN option
    // exists.
    if (firstCullStep.isEmpty()) {
        return firstCullStep
    }
    if (firstCullStep.none { it.details.action == PaymentAction.PELNELIN }) {
        return firstCullStep
    }
    // The registration check is awaited only here, once a PELNELIN option is known to exist; an
    // error from it is thrown out of this suspend function.
    if (!filter.isPelnelinRegistrationRequired().await()) {
        return firstCullStep
    }

    // PELNELIN options carry the fee while registration is still required
    return firstCullStep.map { paymentOption ->
        if (paymentOption.details.action == PaymentAction.PELNELIN) {
            // The fee is read again for each PELNELIN option.
            paymentOption.withFee(filter.commonDataSource.pelnelinFee())
        } else {
            // Options with any other action pass through unchanged.
            paymentOption
        }
    }
}
