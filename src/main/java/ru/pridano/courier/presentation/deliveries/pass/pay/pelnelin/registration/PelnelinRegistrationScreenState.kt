/*
 * Lists the states the registration screen can render; the hint and error states carry mutable
 * button callbacks that default to doing nothing until a caller assigns them.
 */
package ru.pridano.courier.presentation.deliveries.pass.pay.pelnelin.registration

sealed interface PelnelinRegistrationScreenState {
    object LoadingState2 : PelnelinRegistrationScreenState

    /**
     * These hint classes are plain classes, so two instances are never equal, and each new
     * instance counts as a different state.
     */
    class Install2CanPelneLin : PelnelinRegistrationScreenState {
        var onInstallClick: () -> Unit = {}
    }

    class SecureDeviceFor2CanPelneLin : PelnelinRegistrationScreenState {
        var onSecureClick: () -> Unit = {}
    }

    class RegistrationMaybeRequired : PelnelinRegistrationScreenState {
        var onReadyClick: () -> Unit = {}
    }

    class RetryLater : PelnelinRegistrationScreenState {
        var onReadyClick: () -> Unit = {}
    }

    data class PaymentInProgress(
        val title: String? = null,
        val description: String? = null,
    ) : PelnelinRegistrationScreenState

    data class Error(
        val changePaymentMethodButtonVisible: Boolean,
        val title: String,
        val description: String,
    ) : PelnelinRegistrationScreenState {
        /**
         * Because these callbacks are declared in the body and not the constructor, they are left
         * out of equals, hashCode and copy, so a copy starts with no-op handlers.
         */
        var onRetryClick: () -> Unit = {}
        var onChangePaymentMethodClick: () -> Unit = {}
    }
}
