/*
 * Tracks which units of an order's items have been scanned for issuing and turns that into one
 * display row per unit. Scans enter through scanBarcode or collect, which prepend entries to the
 * collected map keyed by barcode. buildRows then pairs every unit with a balance barcode and fills
 * it either from the product's state or by consuming those stored entries. The completion checks
 * and scanBarcode itself rebuild rows from scratch on each call, so orderItems and collected are
 * the only state, and both can be seeded from a saved IssuingOrderCollectorState.
 */
package issuing

import app.tasks.Balance
import app.tasks.BalanceBarcode
import app.tasks.expandByQuantity
import app.collecting.CollectedIssuingOrderItem
import app.collecting.CollectedProductView
import app.collecting.IssueReport
import app.collecting.IssuingOrderItemView
import reason.CancelReason2
import ru.dalvoza.domain.cart.CartProduct.State.*
import ru.dalvoza.domain.cart.OrderItem
import ru.dalvoza.domain.task.issue.IssuingProductProblemType

class IssuingOrderCollector(saved: IssuingOrderCollectorState?) {

    sealed class ScanResult {
        class Collected(val collectedItem: CollectedIssuingOrderItem) : ScanResult()
        object NotFound: ScanResult()
        object AlreadyCollected: ScanResult()
    }

    companion object {
        /**
         * Products in these states get no collected value from their state, so their rows are
         * filled only from stored scans.
         */
        val collectingStates = setOf(NEW, COLLECTING, COLLECTED, SHIPPING, READY)
        /**
         * A done product is shown as collected without a problem report, even if it was never
         * scanned.
         */
        val doneStates = setOf(DONE)
        /**
         * Problem-state products get a synthetic cancel report, which makes their rows count as
         * located.
         */
        val problemStates = setOf(UNCOLLECTING, CANCELED, EXPIRED, UNCOLLECTED, RETURNED, REJECTED)
    }

    var orderItems = saved?.orderItems ?: emptyList()
    /**
     * Maps each barcode to its collected entries, newest first; buildRows consumes them front to
     * back.
     */
    var collected = saved?.collected ?: emptyMap()

    fun collect(collectedProduct: CollectedProductView) {
        val barcode = collectedProduct.barcode
        val products = (collected[barcode] ?: listOf())
        // getValue throws when the barcode is not one of the order's balance barcodes.
        val item = CollectedIssuingOrderItem(productsByBarcode.getValue(barcode), collectedProduct)
        val collectedProducts = if (products.isNotEmpty()) {
            listOf(item) + products
        } else {
            listOf(item)
        }

        collected = collected + (barcode to collectedProducts)
    }

    fun scanBarcode(barcode: String): ScanResult {
        val all =
            orderItems.flatMap { item -> item.balances.flatMap { balance -> balance.expandByQuantity().map { it.barcode } } }
                .toList()
        val collectedBarcodes =
            buildRows().mapNotNull { it.collected?.barcode }
                .toList()
        val allMissing =
            buildRows().filter { it.collected == null }
                .mapNotNull { it.barcode }

        // Suppose a barcode's balances expand to quantity 2 and each unit has a row. With one
        // stored scan a second scan is accepted, because one row is still missing; a third scan
        // returns AlreadyCollected.
        return if (barcode !in allMissing && barcode in all) {
            ScanResult.AlreadyCollected
        } else {
            if (barcode in productsByBarcode) {
                val product = productsByBarcode[barcode] ?: return ScanResult.NotFound
                val collectedItem =
                    CollectedIssuingOrderItem(product, CollectedProductView(barcode, null))
                var products = collected[barcode]
                products = listOf(collectedItem) + (products ?: listOf())
                collected += (barcode to products)

                ScanResult.Collected(collectedItem)
            } else {
                ScanResult.NotFound
            }
        }
    }

    /**
     * Recomputed on every access. When several balances share a barcode, toMap keeps the last
     * item's product.
     */
    private val productsByBarcode
        get() = orderItems
            .flatMap { item -> item.balances.map { it.barcode to item.product } }
            .toMap()

    /**
     * Builds one row per unit of every order item. Each unit is paired with the balance barcode at the same
     * position; its collected state comes from the product state or, failing that, from the next unused
     * collected item for that barcode.
     */
    fun buildRows(): List<IssuingOrderItemView> {
        val allBarcodes = orderItems
            .flatMap { item ->
                val fewBalances = item.balances.flatMap(Balance::expandByQuantity)
                item.product.splitToUnits()
                    .mapIndexed {index: Int, product ->
                        fewBalances.getOrNull(index)?.barcode?.let(::BalanceBarcode) to product
                    }
            }

        // Mutable copies let each stored entry fill at most one row per build, while collected
        // itself is left unchanged.
        val remaining = collected.mapValues { it.value.toMutableList() }

        // Stored entries are consumed only when the state gives no value, so done and problem rows
        // leave scans for later rows with the same barcode.
        return allBarcodes
            .map { (unitBarcode, product) ->
                val barcode = unitBarcode?.value ?: ""
                IssuingOrderItemView(product,
                    unitBarcode?.value,
                    (when(product.state) {
                        in collectingStates -> null
                        in doneStates -> CollectedIssuingOrderItem(product, CollectedProductView(barcode, null))
                        in problemStates -> CollectedIssuingOrderItem(
                            product,
                                CollectedProductView(
                                    barcode,
                                    IssueReport(IssuingProductProblemType.CANCEL, CancelReason2("", "", null, false, false), "", listOf())
                                )
                        )
                        else -> null
                    } ?: remaining[unitBarcode?.value]?.removeFirstOrNull())?.collected
                )
            }
    }

    fun getCollectedRows(): List<IssuingOrderItemView> {
        return buildRows().filter { it.collected != null }
    }

    fun isAllLocated(): Boolean {
        // Done rows and plain scans carry no problem, so this is true only when every row has a
        // report; an order with no units gives true.
        return buildRows().all { it.collected?.problem != null }
    }

    fun isAllCollected(): Boolean {
        // An order with no units counts as fully collected.
        return buildRows().all { it.collected != null }
    }
}
