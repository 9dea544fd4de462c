package ru.dalvoza.phone.domain

import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor

/**
 * The phone edit screen's store: the number as first given ([phone]) and as typed since.
 * The constructor's parameter order is the one PhoneFactory passes.
 */
class PhoneStore(
    storeFactory: StoreFactory,
    phone: String,
) : Store<PhoneStore.Intent, PhoneStore.State, Nothing> by storeFactory.create(
    name = "PhoneStore",
    initialState = State(initialPhone = phone, phone = phone),
    executorFactory = {
        object : CoroutineExecutor<Intent, Nothing, State, String, Nothing>() {
            override fun executeIntent(intent: Intent) {
                when (intent) {
                    is Intent.Type -> dispatch(intent.phone)
                }
            }
        }
    },
    reducer = Reducer<State, String> { typed -> copy(phone = typed) },
) {

    /** Builds the store of one screen for the number it edits. */
    fun interface Factory {
        fun create(phone: String): PhoneStore
    }

    sealed interface Intent {
        data class Type(val phone: String) : Intent
    }

    data class State(val initialPhone: String, val phone: String)
}
