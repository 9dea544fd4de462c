package ru.dalvoza.presentation.delivery

/**
 * Copies every setting one-to-one into presenter arguments, with no renaming or conversion.
 */
fun DeliveryParams.DeliverySettings.toPresenterParams(): ConfirmDeliveryPresenter.PresenterArguments =
    ConfirmDeliveryPresenter.PresenterArguments(
        maxLength = maxLength,
        minLength = minLength,
        required = required,
        placeholder = placeholder,
        showMap = showMap,
        allowEdit = allowEdit,
        showHint = showHint,
        showLabel = showLabel
    )
