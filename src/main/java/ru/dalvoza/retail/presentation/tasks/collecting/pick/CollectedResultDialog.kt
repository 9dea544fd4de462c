package ru.dalvoza.retail.presentation.tasks.collecting.pick

import android.content.Intent
import app.delivery2.OrderData
import app.navigation.FragmentRoute
import app.tasks.Balance
import codes.CollectedCodeResult
import locator.ServiceLocator
import ru.dalvoza.code_scanner.CodeScannerRouter
import scanner.ScannerConfiguration

/**
 * The collecting scanner of the pick screen: it is opened with the task and what is collected so
 * far ([Input]) and returns every collected balance and code ([Result]).
 */
object CollectedResultDialog {

    /** The task and what is collected so far (the scanner's input state). */
    fun Input(
        task: OrderData,
        collectedBalances: List<Balance>,
        collectedCodeResults: List<CollectedCodeResult>,
    ): CollectPickStates.CollectPickState =
        CollectPickStates.CollectPickState(task, collectedBalances, collectedCodeResults)

    /** What the scanner returns: each collected balance (its quantity = the count collected). */
    class Result(
        val collectedBalances: List<Balance>,
        val collectedCodeResults: List<CollectedCodeResult>,
    )

    object contract {

        private val codeScannerRouter: CodeScannerRouter
            get() = ServiceLocator.instance.get(CodeScannerRouter::class.java)

        /** The scanner screen for [input]; its presenter is OrderItemCollectingScannerPresenter. */
        fun createRoute(input: CollectPickStates.CollectPickState): FragmentRoute =
            FragmentRoute(
                codeScannerRouter.newCodeScanner(
                    ScannerConfiguration(
                        presentation = ScannerConfiguration.Presentation(
                            presenterFactory = CollectPickStates.CollectPickPresenterProvider(input),
                            viewFactory = null,
                        ),
                        key = null,
                    )
                )
            )

        /** The scanner's result from the Intent it sent back; null when there is none. */
        fun parseResult(data: Intent?): Result? =
            codeScannerRouter.getResultFromIntent<CollectPickStates.CollectPickCollected>(data)
                ?.let { Result(it.collectedBalances, it.collectedCodeResults) }
    }
}
