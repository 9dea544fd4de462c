/*
 * Builds the navigation route of the product check flow. The code scanner comes from the service
 * locator, and its configuration names two parcelable singleton factories. One builds the
 * presenter; the other builds the screen container from the scanner's dependencies. The second
 * configuration value is null.
 */
package ru.dalvoza.presentation.catalog.product_scanner

import app.di.ComponentHolder
import app.navigation.FragmentRoute
import app.navigation.route
import core.CoreComponent
import ru.dalvoza.domain.auth.employee.seller.GetCurrentEmployee
import kotlinx.parcelize.Parcelize
import locator.ServiceLocator
import scanner.BasePresenter2
import scanner.CodeScannerFactory
import scanner.FeatureBase
import scanner.FeatureDependencies
import scanner.ScannerConfiguration

/** The product check flow: the code scanner with the product check presenter and screen. */
object ProductScannerScreens {

    fun createFlow(): FragmentRoute =
        ServiceLocator.instance.get(CodeScannerFactory::class.java)
            .newCodeScanner(
                ScannerConfiguration(
                    ScannerConfiguration.Presentation(CheckProductPresenterFactory, CheckProductComponentFactory),
                    null,
                )
            )
            .route()

    @Parcelize
    object CheckProductPresenterFactory : ScannerConfiguration.Presentation.PresenterFactory() {
        override fun createPresenter(): BasePresenter2<*> {
            // The presenter is built from the app graph when the scanner asks for it. If the graph
            // does not exist yet, checkNotNull throws IllegalStateException with this message.
            val graph = checkNotNull(ComponentHolder.instance) { "The app graph is not built yet" }
            return CheckProductScannerPresenter(
                graph.getCheckRepository(),
                CoreComponent.INSTANCE.schedulers(),
                GetCurrentEmployee(graph.getEmployeeProfile()),
            )
        }
    }

    @Parcelize
    object CheckProductComponentFactory : ScannerConfiguration.Presentation.ComponentFactory() {
        override fun createComponent(dependencies: FeatureDependencies): FeatureBase<*, *> =
            CheckProductScannerViewContainer(dependencies)
    }
}
