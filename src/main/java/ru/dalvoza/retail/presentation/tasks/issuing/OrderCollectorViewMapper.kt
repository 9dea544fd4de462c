/*
 * Turns the rows of an IssuingOrderCollector into product render items for the order list. Rows
 * not yet collected come first, then rejected rows, then collected rows. Rejected rows show a
 * not-available text and the reject problem status. Collected rows show a problem status when they
 * carry a problem report, and the check mark is hidden only for cancelled ones. Remaining rows
 * show their formatted barcode and no check. isItemClickable is applied to every item.
 */
package ru.dalvoza.retail.presentation.tasks.issuing

import android.content.Context
import formatting.ProblemTitleFormatter
import app.delivery2.toProductImages
import issuing.IssuingConstants
import issuing.IssuingOrderCollector
import ru.dalvoza.domain.task.issue.IssuingProductProblemType
import ru.dalvoza.retail.R
import ru.dalvoza.retail.presentation.tasks.design.ProductDelegate
import ru.dalvoza.retail.presentation.tasks.utils.TaskFormatter

class OrderCollectorViewMapper(val context: Context) {

    /**
     * Formats barcodes for the remaining rows and for cancelled collected rows.
     */
    val formatter = TaskFormatter()
    /**
     * format returns a pair, and each call site passes its second value first into Status.Problem.
     */
    val problemFormatter = ProblemTitleFormatter(context)
    /**
     * Must be assigned before buildRenderItems or collectedProducts is called; otherwise the first
     * read throws UninitializedPropertyAccessException.
     */
    lateinit var orderCollector: IssuingOrderCollector

    // The name the order presenter renders rows with.
    fun buildRenderItems(isItemClickable: Boolean): List<ProductDelegate.RenderItem> = collectedProducts(isItemClickable)

    fun collectedProducts(isItemClickable: Boolean): List<ProductDelegate.RenderItem> {
        // The rows are built once, and all three groups filter this same list.
        val rows = orderCollector.buildRows()
        // A row counts as rejected whether or not it was collected, so the other two groups
        // exclude rejected rows with filterNot to avoid showing a row twice.
        val rejected = rows
            .filter(IssuingConstants::isRejectedProduct)
            .map { row ->
                val problem = problemFormatter.format(IssuingConstants.rejectProblemType)
                IssuingProductRenderItem(
                    imageUrl = row.cartProduct.product.images.toProductImages(),
                    title = row.cartProduct.product.title,
                    description = ProductDelegate.RenderItem.Description(context.getString(R.string.product_not_available), false, ProductDelegate.RenderItem.Description.Color.DEFAULT),
                    isCheckVisible = false,
                    status = ProductDelegate.RenderItem.Status.Problem(problem.second, problem.first),
                    payload = row,
                    cartBarcode = null,
                    isClickable = isItemClickable
                )
            }
        // This group is a lazy sequence; its mapping runs only when toList is called at the end.
        val collectedProducts = rows
            .asSequence()
            .filter { it.collected != null }
            .filterNot(IssuingConstants::isRejectedProduct)
            .map { item ->
                val collected = requireNotNull(item.collected)
                val issueReport = collected.problem
                val status = if (issueReport != null) {
                    val problem = problemFormatter.format(issueReport.type)
                    ProductDelegate.RenderItem.Status.Problem(problem.second, problem.first)
                } else {
                    ProductDelegate.RenderItem.Status.Default
                }
                // Only cancelled items show the barcode in the formatted style
                val title = when (issueReport?.type) {
                    IssuingProductProblemType.CANCEL -> buildString {
                        formatter.appendBarcode(this, collected.barcode, TaskFormatter.BarcodeFormatStyle.DEFAULT)
                    }
                    else -> collected.barcode
                }
                // Any problem other than CANCEL, or no problem at all, leaves the check mark
                // visible.
                val isCheckVisible = when (issueReport?.type) {
                    IssuingProductProblemType.CANCEL -> false
                    else -> true
                }
                IssuingProductRenderItem(
                    imageUrl = item.cartProduct.product.images.toProductImages(),
                    title = item.cartProduct.product.title,
                    description = ProductDelegate.RenderItem.Description(title, true, ProductDelegate.RenderItem.Description.Color.DEFAULT),
                    isCheckVisible = isCheckVisible,
                    status = status,
                    payload = item,
                    cartBarcode = collected.barcode,
                    isClickable = isItemClickable
                )
            }
        val remaining = rows
            .filter { it.collected == null }
            .filterNot(IssuingConstants::isRejectedProduct)
            .map { row ->
                val title = buildString {
                    // A row without a barcode is formatted from an empty string, and its
                    // cartBarcode stays null.
                    formatter.appendBarcode(this, row.barcode ?: "", TaskFormatter.BarcodeFormatStyle.DEFAULT)
                }
                IssuingProductRenderItem(
                    imageUrl = row.cartProduct.product.images.toProductImages(),
                    title = row.cartProduct.product.title,
                    description = ProductDelegate.RenderItem.Description(title, true, ProductDelegate.RenderItem.Description.Color.DEFAULT),
                    isCheckVisible = false,
                    status = ProductDelegate.RenderItem.Status.Default,
                    payload = row,
                    cartBarcode = row.barcode,
                    isClickable = isItemClickable
                )
            }
        // For example, 2 remaining, 1 rejected and 3 collected rows give 6 items in that order;
        // adding the sequence to the list evaluates the sequence.
        return (remaining + (rejected + collectedProducts)).toList()
    }
}
