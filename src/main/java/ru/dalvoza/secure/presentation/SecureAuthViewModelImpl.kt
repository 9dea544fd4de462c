/*
 * Backs the component with a store held by the component's instance keeper, so the store outlives
 * this object while that keeper lives. Store state becomes a Value mapped to ScreenState, and a
 * binder started in init feeds events. Order matters: store, events, binding, then screenStates.
 */
package ru.dalvoza.secure.presentation

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.operator.map
import com.arkivanov.mvikotlin.core.binder.BinderLifecycleMode
import com.arkivanov.mvikotlin.core.instancekeeper.getStore
import com.arkivanov.mvikotlin.extensions.coroutines.bind
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import extensions.asValue
import kotlinx.coroutines.flow.MutableSharedFlow
import ru.dalvoza.core.rx.RxHolder
import ru.dalvoza.secure.domain.SecureAuthStore
import ru.dalvoza.secure.domain.SecureAuthStoreFactory

class SecureAuthViewModelImpl @AssistedInject constructor(
    internal val storeFactory: SecureAuthStoreFactory.StoreHolder,
    dispatchers: RxHolder,
    @Assisted componentContext: DefaultComponentContext,
    internal val secureAuthResourceManager: SecureAuthView
) : SecureAuthComponent,
    ComponentContext by componentContext {

    /**
     * getStore reuses a store already in the instance keeper and only builds one otherwise; the
     * provider receives this before events and screenStates are initialized.
     */
    internal val store: SecureAuthStore = componentContext.instanceKeeper.getStore(SecureAuthStoreProvider(this))

    /**
     * With no replay, events emitted while nothing collects are lost; the one-slot buffer lets a
     * single event wait for a slow collector.
     */
    override val events: MutableSharedFlow<SecureAuthComponent.SecureAuthEvent> = MutableSharedFlow(extraBufferCapacity = 1)


    init {
        // Store labels become one-off UI events between create and destroy
        bind(componentContext.lifecycle, BinderLifecycleMode.CREATE_DESTROY, dispatchers.ioDispatcher, SecureAuthViewModelImplBinder(this))
    }

    override val screenStates: Value<ScreenState> =
        store.asValue().map(SecureAuthScreenStatesMapper(this))

    @AssistedFactory
    fun interface SecureAuthComponentFactory {
        // Only the context is supplied per call; the other constructor parameters come from
        // Dagger.
        fun create(componentContext: DefaultComponentContext): SecureAuthViewModelImpl
    }
}
