/*
 * Assembles the code scanner screen's presenter on demand. factory().create(core, permissions)
 * only stores the two APIs. presenterFactory() returns a lambda, and each call of that lambda
 * builds one CodeScannerPresenter around the outer presenter it is given. The app graph is
 * consulted only inside that lambda, so the component can exist before the app graph is built, but
 * no presenter can.
 */
package di

import app.di.ComponentHolder
import barcode.BarcodeScannerTypeConfig
import barcode.SupportedBarcodeTypesConfig
import core.CoreComponent
import permissions.PermissionsApi
import ru.dalvoza.code_scanner.presentation.code.CodeScannerPresenter
import ru.dalvoza.code_scanner.presentation.code.CodeScreenPresenter
import ru.dalvoza.domain.common.CommonDataSource
import ru.dalvoza.domain.permissions.FineLocationPermissionErrorResolver
import ru.dalvoza.domain.permissions.PermissionDelegateFactory
import ru.dalvoza.domain.permissions.PermissionDeniedAlertResolverFactoryHolder
import ru.dalvoza.domain.permissions.PermissionDeniedAlertResolverFactoryImpl
import ru.dalvoza.domain.permissions.PermissionDeniedResolverFactoryImpl
import ru.dalvoza.domain.permissions.ResolvePermissionOnUiUseCase

/**
 * The code scanner's component, written by hand in the shape Dagger generates
 * (factory().create(core, permissions)). Each presenter gets new use cases; the scanner settings
 * come from the app graph's common data source.
 */
class DaggerCodeScannerComponent private constructor(
    private val coreApi: CoreComponent,
    private val permissionsApi: PermissionsApi,
) : CodeScannerComponent {

    /**
     * This getter stores nothing: it reads ComponentHolder.instance on every access and throws
     * IllegalStateException while that is still null. Both barcode configs below therefore trigger
     * the check each time a presenter is created.
     */
    private val commonDataSource: CommonDataSource
        get() = checkNotNull(ComponentHolder.instance) { "The app graph is not built yet" }.getCommonRepository()

    /**
     * Each create call reads permissionsDataSource() once and hands that same instance to the use
     * case, the location error resolver and both resolver factories. The factories' lambdas return
     * the captured instance instead of fetching a new one.
     */
    override fun presenterFactory(): CodeScannerComponent.PresenterFactory =
        CodeScannerComponent.PresenterFactory { outerPresenter ->
            val permissions = permissionsApi.permissionsDataSource()
            // The arguments are positional and follow CodeScannerPresenter's constructor order,
            // with the caller's outer presenter last. commonDataSource is read twice here, once
            // per config.
            CodeScannerPresenter(
                coreApi.schedulers(),
                SupportedBarcodeTypesConfig(commonDataSource),
                BarcodeScannerTypeConfig(commonDataSource),
                ResolvePermissionOnUiUseCase(
                    permissions,
                    FineLocationPermissionErrorResolver(permissions),
                    PermissionDeniedAlertResolverFactoryImpl(PermissionDeniedAlertResolverFactoryHolder { permissions }),
                    PermissionDeniedResolverFactoryImpl(PermissionDelegateFactory { permissions }),
                ),
                CodeScreenPresenter(coreApi.context()),
                outerPresenter,
            )
        }

    /**
     * Holds no state, so create() may be called again, and each call yields a separate component
     * with its own captured APIs.
     */
    class Factory {
        fun create(coreApi: CoreComponent, permissionsApi: PermissionsApi): CodeScannerComponent =
            DaggerCodeScannerComponent(coreApi, permissionsApi)
    }

    companion object {
        @JvmStatic
        fun factory(): Factory = Factory()
    }
}
