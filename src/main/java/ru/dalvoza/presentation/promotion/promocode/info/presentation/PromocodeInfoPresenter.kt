/*
 * Adapts a promo code use case's store to the sheet. The store is kept in the instance keeper.
 * Each store state is mapped to a Ready sheet state whose buttons send Confirm or Cancel intents
 * back to the store. The store's labels are mapped one to one to navigation effects.
 */
package ru.dalvoza.presentation.promotion.promocode.info.presentation

import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.operator.map
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.arkivanov.essenty.instancekeeper.getOrCreate
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import extensions.asValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import ru.dalvoza.domain.promotion.PersonalPromotion
import ru.dalvoza.presentation.promotion.promocode.info.domain.PromocodeInfoUseCase
import ru.dalvoza.presentation.promotion.promocode.info.presentation.PromocodeInfoViewModel.Effect

/**
 * The sheet's view model. The store lives in the instance keeper, so it survives re-creation of
 * the fragment and is disposed with it.
 */
class PromocodeInfoPresenter(
    useCaseFactory: PromocodeInfoUseCase.Factory,
    promotion: PersonalPromotion,
    instanceKeeper: InstanceKeeper,
) : PromocodeInfoViewModel {

    interface Factory {
        fun create(promotion: PersonalPromotion, viewContext: InstanceKeeper): PromocodeInfoPresenter
    }

    /**
     * getOrCreate is keyed by the presenter class, so a later presenter on the same keeper reuses
     * the first store. In that case the factory and promotion passed to it are not used.
     */
    private val store = instanceKeeper.getOrCreate(PromocodeInfoPresenter::class) {
        StoreInstance(useCaseFactory.create(promotion))
    }.useCase.store

    /**
     * Every store state becomes Ready; Loading and Error are never produced here. The lambda's
     * promotion is the store's state, not the constructor parameter.
     */
    override val state: Value<PromocodeInfoState> = store.asValue().map { promotion ->
        PromocodeInfoState.Ready(
            title = promotion.name,
            description = promotion.description,
            onConfirm = { store.accept(PromocodeInfoUseCase.Intent.Confirm) },
            onCancel = { store.accept(PromocodeInfoUseCase.Intent.Cancel) },
        )
    }

    override val effects: Flow<Effect> = store.labels.map { label ->
        when (label) {
            // OpenCatalogCategory takes its category from the label's promotionId field.
            PromocodeInfoUseCase.Label.Dismiss -> Effect.Dismiss
            is PromocodeInfoUseCase.Label.OpenPromotion -> Effect.OpenPromotion(label.promotionId)
            is PromocodeInfoUseCase.Label.OpenCatalogCategory -> Effect.OpenCatalogCategory(label.promotionId)
        }
    }

    private class StoreInstance(val useCase: PromocodeInfoUseCase) : InstanceKeeper.Instance {
        override fun onDestroy() {
            useCase.store.dispose()
        }
    }
}
