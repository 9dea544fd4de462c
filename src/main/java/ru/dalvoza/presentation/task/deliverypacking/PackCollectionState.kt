/*
 * Tracks packing progress over product collection requests, each pairing a requested cart product
 * with its collected units. Scans and manual additions swap a request for a rebuilt
 * ProductCollectionRequest at the same index. Scanning compares barcode multisets from
 * RequestedBarcodes and CollectedBarcodes, and the count methods split collected units by their
 * problem field to judge completion.
 */
package ru.dalvoza.presentation.task.deliverypacking

import app.packaging.CollectedProductView
import app.packaging.ProductCollectionRequest
import java.util.UUID

class PackCollectionState {
    val items = arrayListOf<ProductCollectionRequest>()
    val pending = arrayListOf<String>()
    val uniqueBarcodes = linkedSetOf<String>()

    /**
     * Does nothing when no request matches cartProductId. A unit with an existing id is replaced
     * in place; otherwise it is prepended.
     */
    fun addCollected(cartProductId: String, collectedProduct: CollectedProductView) {
        val i = items.find {
            it.requested.cartProduct.id == cartProductId
        } ?: return
        val updatedCollected = i.collected.run {
            val existed = find { it.id == collectedProduct.id }
            if (existed != null) {
                val index = lastIndexOf(existed)
                toMutableList().apply {
                    removeAt(index)
                    add(index, collectedProduct)
                }
            } else {
                listOf(collectedProduct) + this
            }
        }
        val index = items.lastIndexOf(i)
        items.removeAt(index)
        items.add(index, ProductCollectionRequest(i.requested, updatedCollected))
    }

    fun scanBarcode(barcode: String): ScanResult {
        val allRequested = items.asSequence().map(RequestedBarcodes).flatten()
        val collectedBc = items.asSequence().map(CollectedBarcodes).flatten()
        // Requested barcodes that have not been scanned yet
        val toCollect = allRequested.toMutableList().run {
            // Each remove drops one occurrence per collected barcode, so requested [A, A] with
            // collected [A] leaves [A] still to collect.
            collectedBc.forEach { remove(it) }
            toList()
        }
        val scanned = when {
            // A requested barcode whose units are all covered, including units with a problem, is
            // reported without changing items.
            barcode !in toCollect && barcode in allRequested -> ScanResult.AlreadyCollected
            else -> items.find { requests ->
                requests.requested.balances.any { it.barcode == barcode }
            }?.run {
                val index = items.indexOf(this)
                items.removeAt(index)
                val newCollectedItem = CollectedProductView(
                    id = UUID.randomUUID().toString(),
                    barcode = barcode,
                    barcodeNotFound = false,
                    problem = null
                )
                val newCollected = listOf(newCollectedItem) + collected
                val updatedCollectedItem = ProductCollectionRequest(requested, newCollected)
                items.add(index, updatedCollectedItem)
                ScanResult.Collected(updatedCollectedItem)
            } ?: ScanResult.UnknownBarcode
        }
        return scanned
    }

    sealed class ScanResult {
        class Collected(val collectedItem: ProductCollectionRequest) : ScanResult()
        object AlreadyCollected : ScanResult()
        object UnknownBarcode : ScanResult()
    }

    fun countPending(): Int = items.sumOf { req ->
        req.collected.count { it.problem != null }
    }

    fun countFlagged(): Int = items.sumOf { req ->
        req.collected.count { it.problem != null && it.barcodeNotFound }
    }

    fun countCollected(): Int = items.sumOf { req ->
        req.collected.count { it.problem == null }
    }

    fun getTotalQuantity(): Int = items.sumOf { req ->
        req.requested.cartProduct.quantity.count
    }

    /**
     * Every collected unit counts as either pending or collected depending on its problem field,
     * so this compares all collected units with the requested total. For example, 3 requested,
     * with 2 clean units and 1 unit with a problem, is complete.
     */
    fun isComplete(): Boolean {
        val pendingCount = countPending()
        val collectedCount = countCollected()
        return pendingCount + collectedCount == getTotalQuantity()
    }

}
