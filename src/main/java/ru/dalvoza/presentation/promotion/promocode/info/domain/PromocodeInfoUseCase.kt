package ru.dalvoza.presentation.promotion.promocode.info.domain

import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import ru.dalvoza.domain.promotion.PersonalPromotion

/**
 * The promo code info sheet's store: its state is the promotion shown; Confirm (activate) opens
 * the promotion when the customer still has to take part in it (REGISTER action), otherwise the
 * catalog of the promotion's products; Cancel closes the sheet.
 */
class PromocodeInfoUseCase(storeFactory: StoreFactory, promotion: PersonalPromotion) {

    interface Factory {
        fun create(promotion: PersonalPromotion): PromocodeInfoUseCase
    }

    enum class Intent { Confirm, Cancel }

    sealed interface Label {
        data object Dismiss : Label
        data class OpenPromotion(val promotionId: String) : Label
        data class OpenCatalogCategory(val promotionId: String) : Label
    }

    val store: Store<Intent, PersonalPromotion, Label> =
        storeFactory.create<Intent, Nothing, Nothing, PersonalPromotion, Label>(
            name = "PromocodeInfoStore",
            initialState = promotion,
            executorFactory = ::ExecutorImpl,
            reducer = { this },
        )

    private class ExecutorImpl : CoroutineExecutor<Intent, Nothing, PersonalPromotion, Nothing, Label>() {
        override fun executeIntent(intent: Intent) {
            val promotion = state()
            when (intent) {
                Intent.Confirm -> publish(
                    if (PersonalPromotion.Action.REGISTER in promotion.actions) {
                        Label.OpenPromotion(promotion.id)
                    } else {
                        Label.OpenCatalogCategory(promotion.id)
                    }
                )
                Intent.Cancel -> publish(Label.Dismiss)
            }
        }
    }
}
