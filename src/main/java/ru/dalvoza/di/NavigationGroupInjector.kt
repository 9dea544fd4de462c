/*
 * Wires the navigation group screen. A lazily built component exposes a view-model factory, which
 * builds each view model with a store creator, and that creator builds a new store factory for
 * each item list. All of these share one GetWebHost and take the schedulers, repositories and
 * application info from the core and app components.
 */
package ru.dalvoza.di

import app.profile.ProfileSnapshot
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import ru.dalvoza.domain.NavigationGroupStoreFactory
import ru.dalvoza.domain.profile.employee.NavGroupItemList
import ru.dalvoza.presentation.NavigationGroupViewModelImpl
import ru.dalvoza.presentation.referral.GetWebHost
import ru.dalvoza.presentation.referral.ReferralLinkFactory
import ru.dalvoza.ui.UiPlaceholder
import server.ServerDataSource

public object NavigationGroupInjector {

    /**
     * Built once on first access under the default synchronized lazy, then reused. The app graph
     * (core.AppComponent.INSTANCE, app.di.AppComponent.INSTANCE) must be set by then.
     */
    val component: Lazy<UnpackComponent> = lazy {
        val coreComponent = core.AppComponent.INSTANCE
        val appComponent = app.di.AppComponent.INSTANCE
        // One web-host lookup serves the store (web pages) and the referral links.
        val getWebHost = GetWebHost(coreComponent.rxHolder, ServerDataSource(coreComponent.applicationInfo))
        // Each create builds a new NavigationGroupStoreFactory with its own DefaultStoreFactory
        // and UiPlaceholder. Only getWebHost and the parts taken from the components are shared
        // between calls.
        val storeCreator = object : NavigationGroupStoreFactory.StoreCreator {
            override fun create(navGroupItemList: NavGroupItemList): NavigationGroupStoreFactory =
                NavigationGroupStoreFactory(
                    DefaultStoreFactory(),
                    ReferralLinkFactory(getWebHost),
                    getWebHost,
                    coreComponent.applicationInfo,
                    ProfileSnapshot(appComponent.getProfileRepository()),
                    UiPlaceholder(),
                    navGroupItemList
                )
        }
        // Each call returns a new view model bound to the caller's InstanceKeeper and item list.
        val viewModelFactory = object : NavigationGroupViewModelImpl.Factory {
            override fun create(
                instanceKeeper: InstanceKeeper,
                navGroupItemList: NavGroupItemList
            ): NavigationGroupViewModelImpl = NavigationGroupViewModelImpl(
                storeCreator,
                coreComponent.schedulerProvider,
                appComponent.getCommonRepository(),
                instanceKeeper,
                navGroupItemList
            )
        }
        // provideUnpack returns the same viewModelFactory on every call.
        object : UnpackComponent {
            override fun provideUnpack(): NavigationGroupViewModelImpl.Factory = viewModelFactory
        }
    }
}
