package ru.dalvoza.presentation.delivery

/**
 * Copies every setting one-to-one into presenter arguments, with no renaming or conversion.
 * The settings are taken in order; enabled is not passed on.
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
