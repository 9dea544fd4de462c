package ru.dalvoza.retail.presentation.tasks.returns.details.pick

import androidx.appcompat.widget.Toolbar
import app.factory.RetailComponent
import app.shops.LoadShopUseCase
import ru.dalvoza.ProblemRouter
import ru.dalvoza.ReturnsRouter
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.catalog.ArticleCatalogUseCase
import ru.dalvoza.retail.presentation.tasks.base.pick.BasePickProductFragment
import ru.dalvoza.retail.presentation.tasks.design.DefectDetailsController

/*
 * What the returned unit's screen takes from the app under the names it uses.
 */

/** The returns problem screens of the problems feature. */
internal fun ProblemRouter.returnsRouter(): ReturnsRouter = getReturnsRouter()

/** The unit screen's dependencies from the retail component. */
internal fun RetailComponent.retailCommonComponent(): ReturnPickDependencies = ReturnPickDependencies(this)

internal class ReturnPickDependencies(private val component: RetailComponent) {
    fun schedulers(): SchedulerProvider = component.core.schedulers()

    /** Finds the product by article in the catalog. */
    fun newCatalogDataSource(): ArticleCatalogUseCase = ArticleCatalogUseCase(component.shared.getCatalogRepository())

    /** Loads the employee's shop. */
    fun newShopsDataSource(): LoadShopUseCase = LoadShopUseCase(component.shared.getEmployeeShopsDataSource())
}

/** The unit's problems are edited on the problem screens, so the block here can be made read-only. */
internal fun DefectDetailsController.setScannerEnabled(enabled: Boolean) {
    editable = enabled
    updateVisibility()
}

internal fun BasePickProductFragment<*>.findToolbar(): Toolbar? = toolbar
