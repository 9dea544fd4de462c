/*
 * Adapts a support case store to the view contract. The store is taken from the instance keeper
 * and created from the initial error. Its states are mapped into ScreenState values whose
 * callbacks either send store intents or emit share labels. Labels from the store and from this
 * class are merged into one stream delivered on the main scheduler.
 */
package ru.dalvoza.design.supportcase.presentation

import ru.dalvoza.utils.mvikotlin.rxjava.rxLabels

import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.operator.map
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.arkivanov.mvikotlin.core.instancekeeper.getStore
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import extensions.asValue
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.design.supportcase.domain.SupportCaseStore
import ru.dalvoza.design.supportcase.domain.SupportCaseStoreFactory

class SupportCaseViewModelImpl @AssistedInject constructor(
    private val storeFactory: SupportCaseStoreFactory,
    private val schedulers: SchedulerProvider,
    @Assisted instanceKeeper: InstanceKeeper,
    @Assisted private val initialError: Throwable?
) : SupportCaseViewModel {

    @AssistedFactory
    interface Factory {

        fun create2(instanceKeeper: InstanceKeeper, initialError: Throwable?): SupportCaseViewModelImpl
    }

    /**
     * getStore keeps the store in the instance keeper, so storeFactory.create runs only when none
     * is kept yet; a kept store ignores the new initialError.
     */
    private val store = instanceKeeper.getStore { storeFactory.create(initialError) }

    /**
     * Carries labels raised by this class itself, such as share requests from onShareClick.
     */
    private val intents = PublishSubject.create<SupportCaseViewModel.Intent2>()

    // Store labels merged with labels emitted by the view model itself
    override val labels: Observable<SupportCaseViewModel.Intent2> =
        Observable.merge(
            store.rxLabels.flatMapMaybe { label ->
                val viewLabel = when (label) {
                    is SupportCaseStore.Label.CopySupportCaseId -> SupportCaseViewModel.Intent2.CopySupportCaseId(label.supportCaseId)
                }
                Maybe.fromCallable { viewLabel }
            },
            intents
        ).observeOn(schedulers.mainScheduler)

    override val screenStates: Value<ScreenState> = store.asValue().map { state ->
        when (state) {
            is SupportCaseStore.State.ReportRequired -> ScreenState.Loading
            is SupportCaseStore.State.Error -> ScreenState.Error(state.error, onRetryClick = ::onRetryClick)
            is SupportCaseStore.State.Ready -> ScreenState.Ready(
                supportCaseId = state.supportCaseId.toList().chunked(3).joinToString(separator = " ") { it.joinToString(separator = "") }, // "123 456 789"
                onShareClick = ::onShareClick
            )
        }
    }

    private fun onRetryClick() {
        store.accept(SupportCaseStore.Intent.Retry)
    }

    private fun onShareClick() {
        // Reads the store's current state and shares the raw unformatted id; outside Ready the
        // click emits nothing.
        val state = store.state
        if (state is SupportCaseStore.State.Ready) {
            intents.onNext(SupportCaseViewModel.Intent2.ShareSupportCaseId(state.supportCaseId))
        }
    }
}
