package ru.dalvoza.main.domain

import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import ru.dalvoza.main.presentation.DatePeriod

/**
 * Starts in LoadingState for the month-to-date period; the bootstrapper's LoadAction fetches data
 * when the store starts.
 */
class MotivationFeatureStore(
    factory: MotivationStoreFactory
) : MotivationFeature, Store<MotivationFeature.MotivationAction, MotivationFeature.MotivationState, MotivationFeature.MotivationEffect> by
    factory.storeFactory.create(
        name = "MotivationStore",
        initialState = MotivationFeature.MotivationState.LoadingState(DatePeriod.MonthToDatePeriod, null),
        bootstrapper = SimpleBootstrapper(MotivationStoreFactory.Action.LoadAction),
        executorFactory = factory::ExecutorImpl,
        reducer = MotivationStoreFactory.Reducer
    )
