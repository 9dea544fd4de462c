/*
 * Connects the company switcher store to the UI. The store is kept by the instance keeper, and its
 * states are mapped to ScreenState values whose callbacks send intents back. Its Exit label
 * becomes the Exit output, and labels are collected from the creation to the destruction of the
 * lifecycle.
 */
package ru.dalvoza.feature.company.switcher.presentation

import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.operator.map
import com.arkivanov.mvikotlin.core.binder.BinderLifecycleMode
import com.arkivanov.mvikotlin.core.instancekeeper.getStore
import com.arkivanov.mvikotlin.extensions.coroutines.bind
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import componentcontext.ComponentContext
import componentcontext.DefaultComponentContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import ru.dalvoza.core.rx.RxHolder
import ru.dalvoza.feature.company.switcher.domain.CompanySwitcherStore
import ru.dalvoza.feature.company.switcher.domain.CompanySwitcherStore.Label
import ru.dalvoza.feature.company.switcher.domain.CompanySwitcherStore.State
import ru.dalvoza.feature.company.switcher.domain.CompanySwitcherStoreFactory
import extensions.asValue

internal class DefaultCompanySwitcherComponent(
    private val storeFactory: CompanySwitcherStoreFactory,
    dispatchers: RxHolder,
    componentContext: DefaultComponentContext
) : CompanySwitcherComponent, ComponentContext by componentContext {

    /**
     * Because the store lives in the instance keeper, a recreated component reuses the same store
     * and its state instead of loading again.
     */
    private val store = instanceKeeper.getStore { storeFactory.create() }

    /**
     * There is no replay. The one extra buffer slot lets tryEmit succeed without suspending while
     * a collector is busy.
     */
    private val outputChannel: MutableSharedFlow<CompanySwitcherComponent.Output> =
        MutableSharedFlow(extraBufferCapacity = 1)

    /**
     * Selected also shows the loading screen while the switch runs.
     */
    private val screenStates = store.asValue().map { state ->
        when (state) {
            is State.Loading -> ScreenState.LoadingState
            is State.Error -> ScreenState.Error(
                error = state.error,
                onRetryClick = ::onRetryClick
            )

            is State.Ready -> ScreenState.Ready(
                companies = state.companies,
                onCompanyClick = { company -> store.accept(CompanySwitcherStore.Intent.SelectCompany(company)) }
            )

            is State.Selected -> ScreenState.LoadingState
        }
    }

    override val outputs: Flow<CompanySwitcherComponent.Output> = outputChannel

    override val models: Value<ScreenState> = screenStates

    init {
        // Labels are collected between create and destroy, on the holder's IO dispatcher.
        bind(lifecycle, BinderLifecycleMode.CREATE_DESTROY, dispatchers.ioDispatcher) {
            store.labels bindTo { label ->
                when (label) {
                    Label.Exit -> outputChannel.tryEmit(CompanySwitcherComponent.Output.Exit)
                    else -> Unit
                }
            }
        }
    }

    private fun onRetryClick() {
        store.accept(CompanySwitcherStore.Intent.Retry)
    }

    interface DefaultCompanySwitcherComponentFactory {

        fun create(componentContext: DefaultComponentContext): DefaultCompanySwitcherComponent
    }
}
