/*
 * Builds the presenter factories for the return task's scanner screen and details screen from the
 * retail component's core, shared and returns parts. Each extension call wraps the component in a
 * new holder, and each holder registers its factory with component.scoped under a fixed key. A
 * factory builds nothing until it is invoked. Each invocation then builds a new presenter from the
 * component's parts and the input or holder passed to it.
 */
package ru.dalvoza.retail.presentation.tasks.returns.details

import app.factory.CollectingReturnScannerPresenterFactory
import app.factory.RetailComponent
import app.factory.ScopedBinding
import app.returns.CancelReturnUseCase
import app.returns.GetReturnUseCase
import app.scanner.config.GetScannerConfigs
import retaildi.PresenterFactory
import ru.dalvoza.retail.presentation.tasks.utils.TaskFormatter

/*
 * The return task screens' parts of the retail component (app.factory.RetailComponent), each
 * binding built once per component.
 */

/** The presenters of the return task's scanner screens. */
internal fun RetailComponent.presenters(): ReturnScannerPresenters = ReturnScannerPresenters(this)

internal class ReturnScannerPresenters(component: RetailComponent) {
    val collectingReturnScannerPresenterFactory: ScopedBinding<CollectingReturnScannerPresenterFactory> =
        component.scoped("collectingReturnScannerPresenterFactory") {
            // Called once per scanner screen with that screen's input. Each call gets its own
            // scanner base bound to the app context and its own GetScannerConfigs over the shared
            // common repository.
            CollectingReturnScannerPresenterFactory { input ->
                CollectingReturnTaskScannerPresenter(
                    CollectingReturnTaskScannerBase(component.core.context()),
                    component.core.schedulers(),
                    GetScannerConfigs(component.shared.getCommonRepository()),
                    input,
                )
            }
        }
}

/** The presenters of the return task's own screens. */
internal fun RetailComponent.tasksComponent(): ReturnTasksPresenters = ReturnTasksPresenters(this)

internal class ReturnTasksPresenters(component: RetailComponent) {
    val returnTaskDetailsPresenterFactory: ScopedBinding<PresenterFactory> =
        component.scoped("returnTaskDetailsPresenterFactory") {
            // The holder carries the task that the details presenter starts from, which is the
            // order opened from the list.
            PresenterFactory { holder ->
                val returnsDataSource = component.returnsDataSource
                ReturnTaskDetailsPresenter(
                    GetReturnUseCase(returnsDataSource),
                    returnsDataSource,
                    CancelReturnUseCase(returnsDataSource),
                    component.shared.getMediaFileDataSource(),
                    TaskFormatter(),
                    component.core.schedulers(),
                    holder,
                )
            }
        }
}
