/*
 * Declares the MVI store contract for changing the delivery address: one intent to load addresses,
 * three possible states, a Closed label, and a factory that builds a store for a given cart.
 */
package ru.dalvoza.order.payment.changeaddress.domain

import com.arkivanov.mvikotlin.core.store.Store
import ru.dalvoza.domain.cart.Cart
import ru.dalvoza.order.payment.changeaddress.presentation.ChangeAddressDetails

interface ChangeAddressStore: Store<ChangeAddressStore.ChangeAddressIntent, ChangeAddressStore.ChangeAddressState,
        ChangeAddressStore.ChangeAddressLabel> {
    interface Factory {
        fun create(cart: Cart): ChangeAddressStore
    }

    sealed interface ChangeAddressState {
        object Loading : ChangeAddressState
        data class Ready(val addressDetails: List<ChangeAddressDetails>) : ChangeAddressState
        /**
         * Keeps the state that was in force before the failure beside the throwable; the type also
         * allows nesting another Error.
         */
        data class Error(val previousState: ChangeAddressState, val error: Throwable)
            : ChangeAddressState
    }

    sealed interface ChangeAddressIntent {
        object LoadAddresses : ChangeAddressIntent
    }

    sealed interface ChangeAddressLabel {
        object Closed: ChangeAddressLabel
    }
}
