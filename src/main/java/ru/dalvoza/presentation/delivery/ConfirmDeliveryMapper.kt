package ru.dalvoza.presentation.delivery

/**
 * Copies the settings in order into presenter arguments, with no conversion; enabled is not
 * passed on.
 */
internal fun DeliveryParams.DeliverySettings.toPresenterParams(): ConfirmDeliveryPresenter.PresenterArguments =
    ConfirmDeliveryPresenter.PresenterArguments(
        currentLength = maxLength,
        minLength = minLength,
        resendEnabled = required,
        phone = placeholder,
        needsPaymentAction = showMap,
        autoConfirm = allowEdit,
        sendConfirmation = showHint,
        analyticsEnabled = showLabel
    )
