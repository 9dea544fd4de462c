/*
 * Counts barcode entries for one order item against the task's balances until the cart product's
 * quantity is reached. Each cached code result is matched to a balance by barcode and added to a
 * running list, together with any code result it provides. The lists start from the input state,
 * or from the saved bundle after recreation, through the StateHolder that createPresentation
 * returns. They are handed to the view as CollectPickCollected when the total is reached, which
 * finishes the screen, or when the user goes back, which does not. Scanning stays off until the
 * scanner configs load.
 */
package ru.dalvoza.retail.presentation.tasks.collecting.pick

import android.os.Bundle
import codes.CollectedCodeResult
import app.tasks.Balance
import ru.dalvoza.code_scanner.CodeType
import ru.dalvoza.code_scanner.presentation.code.CachedCodeResult
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.NoParams
import ru.dalvoza.domain.barcode.BarcodeType
import ru.dalvoza.domain.task.Task
import ru.dalvoza.retail.presentation.tasks.collecting.pick.CollectPickStates.CollectPickCollected
import rx.plusAssign
import scanner.BasePresenter2 as CodeScannerPresenter
import scanner.BasePresenter2.StateHolder
import app.scanner.config.GetScannerConfigs

class OrderItemCollectingScannerPresenter(
    private val resourceManager: CollectPickResourceManager,
    private val getScannerConfigs: GetScannerConfigs,
    private val schedulers: SchedulerProvider,
    input: CollectPickStates.CollectPickState,
) : CodeScannerPresenter<Any>() {

    private val task = input.task

    /**
     * Both lists are replaced wholesale in restoreState and mutated in place by showCachedResult.
     */
    private var collectedBalances: MutableList<Balance> = ArrayList()
    private var collectedCodeResults: MutableList<CollectedCodeResult> = ArrayList()

    private val stateSaver: StateHolder = object : StateHolder {
        override fun saveState(data: Bundle) {
            data.putParcelableArrayList("collected_balances", ArrayList(collectedBalances))
            data.putParcelableArrayList("collected_code_results", ArrayList(collectedCodeResults))
        }

        // A null bundle, or a bundle missing a key, falls back to new ArrayList copies of the
        // input lists. Scans then never change the input state's own lists.
        override fun restoreState(bundle: Bundle?) {
            collectedBalances = bundle?.getParcelableArrayList("collected_balances")
                ?: ArrayList(input.collectedBalances)
            collectedCodeResults = bundle?.getParcelableArrayList("collected_code_results")
                ?: ArrayList(input.collectedCodeResults)
        }

    }

    override fun filterBarcodes(barcodes: List<BarcodeType>): List<BarcodeType> {
        return emptyList()
    }

    override fun createPresentation(): StateHolder = stateSaver

    /**
     * Going back still returns the progress so far with finish = false, so the caller gets partial
     * counts.
     */
    override fun shouldHandleBack(): Boolean {
        view.returnResult(
            CollectPickCollected(
                collectedBalances = collectedBalances,
                collectedCodeResults = collectedCodeResults,
            ),
            finish = false,
        )

        return false
    }

    override fun showCachedResult(result: CachedCodeResult) {
        // This is the same list object as collectedBalances, so the additions below change the
        // presenter state directly.
        val addedBalances = collectedBalances
        val task = task
        val barcode = result.code
        val balances = task.balances
        // Nothing more is collected once the required quantity is reached
        val status = if (addedBalances.sumOf { it.amount } < task.cartProduct.quantity.amount) {
            // With a required quantity of 5, collected amounts that sum to 5 skip the lookup and
            // give TASK_COLLECTED. A sum of 4 goes on to match the code.
            val result: BarcodeCollector.CollectResult

            // Only the first balance whose barcode equals the scanned code is used.
            val productBalance = balances.firstOrNull { it.barcode == barcode }
            when {
                productBalance == null -> {
                    result = BarcodeCollector.CollectResult.NOT_EXIST
                }

                else -> {
                    val collectingBalance =
                        addedBalances.firstOrNull { it.productBalance.id == productBalance.id }
                    when {
                        collectingBalance == null -> {
                            addedBalances.add(Balance(productBalance, 1))
                            result = BarcodeCollector.CollectResult.ADDED
                        }

                        else -> {
                            // The per-balance cap: for a balance with quantity 3, three collected
                            // gives NOT_ENOUGH, while two becomes three and gives ADDED.
                            val maxQuantity = productBalance.quantity
                            val addedQuantity = collectingBalance.amount
                            when {
                                addedQuantity >= maxQuantity -> {
                                    result = BarcodeCollector.CollectResult.NOT_ENOUGH
                                }

                                else -> {
                                    // The entry is replaced by a copy with amount + 1 rather than
                                    // changed in place; removing and re-adding moves it to the end
                                    // of the list.
                                    addedBalances.remove(collectingBalance)
                                    addedBalances.add(collectingBalance.copy(amount = addedQuantity + 1))
                                    result = BarcodeCollector.CollectResult.ADDED
                                }
                            }
                        }
                    }
                }
            }

            result
        } else BarcodeCollector.CollectResult.TASK_COLLECTED


        when (status) {
            BarcodeCollector.CollectResult.ADDED -> {
                // A code result is stored, paired with the barcode, only when asProvider returns a
                // provider and that provider returns non-null.
                val codeResult = result.asProvider()?.invoke()
                codeResult?.let { collectedCodeResults.add(CollectedCodeResult(barcode, it)) }

                // The sum is taken after the addition. With a required quantity of 2, the first
                // scan gives 1 and shows savedMessage; the second gives 2 and returns the lists
                // with finish = true.
                if (collectedBalances.sumOf { it.amount } >= task.cartProduct.quantity.amount) {
                    view.returnResult(
                        scanResult = CollectPickCollected(
                            collectedBalances = collectedBalances,
                            collectedCodeResults = collectedCodeResults,
                        ),
                        finish = true
                    )
                } else {
                    view.showCodeSaved(resourceManager.savedMessage, true)
                }
            }

            BarcodeCollector.CollectResult.NOT_EXIST -> {
                view.showResult(resourceManager.notExistMessage)
            }

            BarcodeCollector.CollectResult.NOT_ENOUGH -> {
                view.showResult(resourceManager.notEnoughMessage)
            }

            // A scan after the total is reached changes nothing and shows nothing.
            BarcodeCollector.CollectResult.TASK_COLLECTED -> Unit
        }
    }

    /**
     * The configs are fetched asynchronously, and the subscription is kept in disposables. The
     * result is handled on the main scheduler, so setScanEnabled runs after showCodeInfo and
     * setCameraVisible.
     */
    override fun initialize() {
        view.showCodeDetails(resourceManager.codeMessage)
        view.showCodeOfType(resourceManager.codeMessage, CodeType.BARCODE)

        view.setScanEnabled(false)

        // Scanning stays disabled unless manual input is allowed for this task type
        disposables += getScannerConfigs.execute(NoParams)
            .observeOn(schedulers.mainScheduler)
            .subscribe { scannerConfigs ->
                val manualInput = scannerConfigs.manualInputCollecting
                // Only COLLECT and UNCOLLECT read a manual-input flag; every other type keeps
                // scanning off.
                val type = task.type

                view.setScanEnabled(
                    when {
                        type == Task.Type.COLLECT -> manualInput.collect
                        type == Task.Type.UNCOLLECT -> manualInput.uncollect
                        else -> false
                    }
                )
            }

        view.showCodeInfo(resourceManager.infoMessage)
        view.setCameraVisible(false)
    }

}
