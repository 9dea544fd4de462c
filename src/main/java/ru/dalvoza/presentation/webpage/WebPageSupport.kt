package ru.dalvoza.presentation.webpage

import android.view.View
import androidx.fragment.app.Fragment
import app.deeplink2.OpenSource
import app.layout.AppModule
import app.navigation.ForwardCommand2
import app.navigation.RootCommand
import app.navigation.route
import javax.inject.Provider
import ru.dalvoza.design.ViewStateSwitcherFactory
import ru.dalvoza.di.DiComponent
import ru.dalvoza.domain.auth.AuthDataSource
import ru.dalvoza.domain.auth.IsCustomerAuthorized
import ru.dalvoza.presentation.base.PresenterBinder
import ru.dalvoza.presentation.base.ToolbarFragment
import ru.dalvoza.presentation.base.ViewStateSwitcher
import ru.dalvoza.presentation.base.navigation.deep.routeSource

// The web page screen's calls under the names and shapes it uses, mapped onto the app's classes.

/** Where the screen was opened from (push, deep link or the app). */
internal fun Fragment.getRouteSource(): OpenSource = routeSource

/** Binds the app module to the screen, as PresenterBinder does for presenter fragments. */
internal fun ToolbarFragment<*>.setAppModule(module: AppModule) = PresenterBinder.bindDummy(this, module)

/** Opens [screen] over the current one with [router]; [forward] keeps the current screen below. */
internal fun subscribeWith(screen: Fragment, forward: Boolean, router: RootCommand) {
    router.dispatch(ForwardCommand2(screen.route(), !forward))
}

/** A state switcher over [content] (loading and error replace it). */
internal fun ViewStateSwitcherFactory.Companion.create(content: View): ViewStateSwitcher =
    createFromView(content)

/** Whether a customer is signed in, from the component's auth provider. */
internal fun IsCustomerAuthorized.Companion.create(authProvider: DiComponent.AuthProvider): IsCustomerAuthorized =
    create(Provider { authProvider.get() as AuthDataSource })

/** The screen's dependencies from the component's providers, by name. */
internal fun WebPageDependencies(
    rxProvider: DiComponent.CoreRxProvider,
    profileProvider: DiComponent.ProfileProvider,
    settingsProvider: DiComponent.SettingsProvider,
    employeeProfileProvider: DiComponent.EmployeeProfileProvider,
    authProvider: DiComponent.AuthProvider,
    employeeAuthProvider: DiComponent.EmployeeAuthProvider,
    isCustomerAuthorized: IsCustomerAuthorized,
    apiProvider: DiComponent.ApiProvider,
): WebPageDependencies = WebPageDependencies(
    rxProvider,
    settingsProvider,
    profileProvider,
    employeeProfileProvider,
    authProvider,
    employeeAuthProvider,
    isCustomerAuthorized,
    apiProvider,
)
