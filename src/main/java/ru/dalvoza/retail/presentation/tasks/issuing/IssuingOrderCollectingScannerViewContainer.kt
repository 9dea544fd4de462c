/*
 * Connects the collecting scanner's view callbacks to navigation and passes results back to the
 * presenter. A collected item opens the issuing-problem screen with a cancel problem and waits for
 * its result under RESULT_ITEM_PROBLEM. A scanned product opens a bottom sheet whose result comes
 * back under RESULT_CANCEL_CART. In both flows the collected item travels with the request under
 * KEY_ORDER_ITEM, and onActivityResult reads it back before calling the presenter. The private
 * helpers at the end of the file build that sheet, set its button and data, and hook a dismiss
 * callback onto its lifecycle.
 */
package ru.dalvoza.retail.presentation.tasks.issuing

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import scanner.ContainerCallbacks
import scanner.FeatureBase
import scanner.FeatureDependencies
import kotlin.properties.ReadOnlyProperty
import locator.ServiceLocator
import navigation.ForwardCommand
import app.navigation.ShowDialogCommand2
import app.navigation.TargetFragmentHolder
import app.navigation.forResult
import app.navigation.route
import app.navigation.sendResult
import app.navigation.withResultReceiver
import ru.dalvoza.ProblemRouter
import ru.dalvoza.ProductRouter
import ru.dalvoza.domain.task.issue.IssuingProductProblemType
import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment
import app.collecting.CollectedIssuingOrderItem
import ru.dalvoza.retail.R
import app.tabs.getAppTransferData

class IssuingOrderCollectingScannerViewContainer(
    dependencies: FeatureDependencies
) : FeatureBase<IssuingOrderActionsView, IssuingOrderCollectingScannerPresenter>(dependencies) {

    /**
     * Delegated to ProblemRouterResolver, so the router is fetched from the service locator on
     * every read and is never cached in this class.
     */
    private val problemRouter: ProblemRouter by ProblemRouterResolver

    override val view: IssuingOrderActionsView = object : IssuingOrderActionsView {
        // The item goes into the bundle under KEY_ORDER_ITEM so that the RESULT_ITEM_PROBLEM
        // branch of onActivityResult can read an item back under the same key.
        override fun onItemCollected(collectedItem: CollectedIssuingOrderItem) {
            val bundle = Bundle()
            bundle.putParcelable(KEY_ORDER_ITEM, collectedItem)
            router.execute(
                ForwardCommand(
                    problemRouter.createIssuingProblemScreen(IssuingProductProblemType.CANCEL)
                        .route()
                        .forResult(fragment, RESULT_ITEM_PROBLEM)
                        .sendResult(bundle),
                    false
                )
            )
        }

        override fun goToScannedProduct(
            collectedItem: CollectedIssuingOrderItem,
            isCanceled: Boolean,
            hasComment: Boolean
        ) {
            // isCanceled only picks the sheet's title; both cases lead to the same sheet and the
            // same result path.
            val title = if (isCanceled) {
                context.getString(R.string.issuing_order_problem_cancelled)
            } else {
                context.getString(R.string.issuing_order_problem_sold)
            }
            // A local delegate that resolves ProductRouter from the service locator when it is
            // read; here it is read once, to build the sheet.
            val productRouter: ProductRouter by ReadOnlyProperty<Any?, ProductRouter> { _, _ ->
                ServiceLocator.instance.get(ProductRouter::class.java)
            }
            with(AlertBottomSheetFragment) {
                // The description is null when hasComment is false, so the sheet's message is then
                // only the product title.
                val description = context.getString(R.string.issuing_order_problem_ask_comment)
                    .takeIf { hasComment }
                // The requestCode 102 is ignored by createCartProductDialog; the result is routed
                // by the TargetFragmentHolder below with RESULT_CANCEL_CART.
                val product = productRouter.createCartProductDialog(
                    product = collectedItem.cartProduct,
                    title = title,
                    description = description,
                    requestCode = 102
                )
                    .also { dialog ->
                        dialog.withButtonText(context.getString(R.string.cart_dialog_button_cancel_product))
                        // The item is stored in the sheet's data so the RESULT_CANCELED branch can
                        // read it back from the returned intent's extras.
                        dialog.withData {
                            putParcelable(KEY_ORDER_ITEM, collectedItem)
                        }
                        // This registers a lifecycle observer, so the presenter reactivates the
                        // viewfinder once the sheet's fragment is destroyed, whatever closed it.
                        dialog.onDismiss = presenter::onRequestViewFinderActivation
                    }
                router.execute(
                    ShowDialogCommand2(
                        DIALOG_PRODUCT,
                        product.route()
                            .withResultReceiver(TargetFragmentHolder(fragment, RESULT_CANCEL_CART))
                    )
                )
            }
        }
    }

    /**
     * The hidden flag is passed straight through: hiding the fragment shows loading, and showing
     * it passes false.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        presenter.showLoading(hidden)
    }

    /**
     * Only the two request codes in the companion are handled; any other request code is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // RESULT_OK only restores the content. RESULT_CANCELED reopens the order for the
            // returned item. Other result codes do nothing.
            RESULT_CANCEL_CART -> if (resultCode == Activity.RESULT_OK) {
                presenter.showContent()
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // When data is null or has no item under the key, collectedItem is null and the
                // presenter is not called.
                val collectedItem = data?.getParcelableExtra<CollectedIssuingOrderItem>(KEY_ORDER_ITEM)
                if (collectedItem != null) {
                    presenter.showOrder(collectedItem)
                }
            }
            // showPayment runs only when the problem router returns a problem and the item is
            // found in the transfer data; if either is missing, the result is dropped.
            RESULT_ITEM_PROBLEM -> {
                val problem = problemRouter.getResult(data)
                if (problem != null) {
                    // Unlike the cart branch, which reads a plain extra, this one reads the item
                    // from the app transfer data bundle.
                    data?.getAppTransferData()?.getParcelable<CollectedIssuingOrderItem>(KEY_ORDER_ITEM)?.let { collectedItem ->
                        presenter.showPayment(collectedItem, problem)
                    }
                }
            }
        }
    }

    /**
     * The request codes 100 and 200 tell the two result paths apart in onActivityResult, and
     * KEY_ORDER_ITEM is the key used both to send and to read the item.
     */
    companion object {
        const val RESULT_CANCEL_CART = 100
        const val RESULT_ITEM_PROBLEM = 200
        const val KEY_ORDER_ITEM = "collected_item"
        const val DIALOG_PRODUCT = "product"
    }
}

/**
 * The sheet shown for a scanned item that can't be issued: [title] says why (cancelled or sold),
 * the message names the product and, when given, asks for a comment. Its one button (set with
 * [withButtonText]) closes it with RESULT_CANCELED, as does closing it otherwise; the result goes
 * to the receiver given at navigation, so [requestCode] is not used for routing here.
 */
@Suppress("UNUSED_PARAMETER")
private fun ProductRouter.createCartProductDialog(
    product: ru.dalvoza.domain.cart.CartProduct,
    title: String,
    description: String?,
    requestCode: Int
): AlertBottomSheetFragment {
    val dialog = AlertBottomSheetFragment()
    AlertBottomSheetFragment.setTitle(dialog, title)
    // For example, a title "Milk" with the comment prompt gives "Milk", a newline, then the
    // prompt; with a null description the message is just "Milk".
    AlertBottomSheetFragment.setMessage(
        dialog,
        listOfNotNull(product.product.title, description).joinToString("\n")
    )
    return dialog
}

/**
 * The text goes on the negative button, which is the sheet's only button.
 */
private fun AlertBottomSheetFragment.withButtonText(text: String) =
    AlertBottomSheetFragment.setNegativeButton(this, text)

private fun AlertBottomSheetFragment.withData(block: Bundle.() -> Unit) =
    AlertBottomSheetFragment.withData(this, block)

/** Runs once the sheet is gone (its fragment destroyed). */
private var AlertBottomSheetFragment.onDismiss: () -> Unit
    get() = {}
    set(value) {
        // The getter returns a no-op rather than the stored callback, and each assignment adds one
        // more observer, so two assignments run both callbacks on ON_DESTROY.
        lifecycle.addObserver(androidx.lifecycle.LifecycleEventObserver { _, event ->
            if (event == androidx.lifecycle.Lifecycle.Event.ON_DESTROY) value()
        })
    }
