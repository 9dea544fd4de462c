/*
 * Declares the quick-purchase store contract. It takes three intents, each carrying a checked
 * product. It emits Exit or Share actions, and it holds one of four states.
 */
package ru.dalvoza.presentation.product.quickpurchase.domain

import app.share.ReferralLink
import com.arkivanov.mvikotlin.core.store.Store
import ru.dalvoza.domain.check.CheckedProduct
import ru.dalvoza.product.ProductAction

interface QuickPurchaseProductStore :
	Store<QuickPurchaseProductStore.Intent2, QuickPurchaseProductStore.State, QuickPurchaseProductStore.Action> {

    sealed interface Intent2 {
        data class AddToCart(val checkProduct: CheckedProduct) : Intent2
        data class Share(val checkProduct: CheckedProduct) : Intent2
        data class PickUp(val checkProduct: CheckedProduct) : Intent2
    }

    sealed interface Action {
        data class Exit(val action: ProductAction?) : Action
        data class Share(val referralLinkDescription: ReferralLink) : Action
    }

    /**
     * Initial is the start state, and Ready holds the product the last step succeeded for.
     */
    sealed interface State {
        object Initial : State
        data class Ready(val checkProduct: CheckedProduct) : State
        object Idle : State
        /**
         * Error keeps the state it replaced together with the throwable, so that earlier state is
         * not lost.
         */
        data class Error(val previousState: State, val err: Throwable) : State
    }
}
