/*
 * Opens the product dialog, the problem list and the problem detail screen for the presenter, and
 * turns their results back into presenter calls. Each screen is opened with a fixed request code
 * (100, 200, 300) and carries the scanned item under ARG_UNPACKED_ITEM, which onActivityResult
 * reads back. The usual chain runs from product dialog to problem list to details and ends in
 * applyProblem. A result with no problem ends in onDoneClicked.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.unpack.flow

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import locator.ServiceLocator
import scanner.ContainerCallbacks
import scanner.FeatureBase
import scanner.FeatureDependencies
import kotlin.properties.ReadOnlyProperty
import app.navigation.ForwardCommand2
import app.navigation.ShowDialogCommand2
import app.navigation.SyncCommand
import app.navigation.TargetFragmentHolder
import app.navigation.forResult
import app.navigation.route
import app.navigation.withResultReceiver
import ru.dalvoza.ProductRouter
import ru.dalvoza.ProblemRouter as RouterComponent
import ru.dalvoza.ProblemResultScreens as ShippingUnpackRouter
import ru.dalvoza.domain.cart.CartProduct
import ru.dalvoza.domain.cart.ProductQuantity
import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment
import ru.dalvoza.retail.R
import app.tabs.getAppTransferData
import app.tabs.setAppTransferData
import unpacking.UnpackProblem
import unpacking.UnpackedItem

class ShippingUnpackTaskScannerViewContainer(dependencies: FeatureDependencies) : FeatureBase<ShippingUnpackScannerView, ShippingUnpackView>(dependencies) {

    /**
     * The delegate runs its lambda on every read, so each use asks ServiceLocator again instead of
     * caching; productRouter below works the same way.
     */
    private val problemRouter: ShippingUnpackRouter by ReadOnlyProperty<Any?, ShippingUnpackRouter> { _, _ ->
        ServiceLocator.get(RouterComponent::class.java).resultRouter
    }

    private val productRouter: ProductRouter by ReadOnlyProperty<Any?, ProductRouter> { _, _ ->
        ServiceLocator.get(ProductRouter::class.java)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The codes match those given to forResult and TargetFragmentHolder below. Any other
        // request code is ignored, and for 100 any result code other than OK or canceled is
        // ignored too.
        when(requestCode) {
            // Product dialog
            100 -> {
                when(resultCode) {
                    Activity.RESULT_OK -> {
                        // A changed product returns the map at once through resetItems; in either
                        // case the scanner is shown again afterwards.
                        if(productRouter.isProductUpdated(data)) {
                            presenter.resetItems()
                        } else {
                            val logic = presenter
                        }
                        presenter.onDialogClosed()
                    }
                    Activity.RESULT_CANCELED -> {
                        // ARG_UNPACKED_ITEM is the key showProduct stores the item under. With the
                        // item the problem list opens; without it the presenter checks whether the
                        // task is complete.
                        val unpacked = data?.getParcelableExtra<UnpackedItem>(ARG_UNPACKED_ITEM)
                        if (unpacked != null) {
                            presenter.onItemUnpacked(unpacked)
                        } else {
                            presenter.onDoneClicked()
                        }
                    }
                }
            }
            // Problem selection
            200 -> {
                // No problem chosen means the presenter checks completion and may return the
                // result.
                val problem = problemRouter.parseProblemResult(data)
                if (problem == null) {
                    presenter.onDoneClicked()
                    return
                }
                data?.let {
                    val bundle = it.getAppTransferData()
                    // If the item is missing from the transfer bundle, the result is dropped
                    // without any presenter call.
                    val unpacked = bundle?.getParcelable<UnpackedItem>(ARG_UNPACKED_ITEM) ?: return
                    presenter.onProblemSelected(problem, unpacked)
                }
            }
            // Problem details
            300 -> {
                // Parsed the same way as request 200, but a chosen problem is now stored on the
                // item through applyProblem.
                val problem = problemRouter.parseProblemResult(data)
                if (problem == null) {
                    presenter.onDoneClicked()
                    return
                }
                data?.let {
                    val bundle  = it.getAppTransferData()
                    val unpacked = bundle?.getParcelable<UnpackedItem>(ARG_UNPACKED_ITEM) ?: return
                    presenter.applyProblem(problem, unpacked)
                }
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        val logic = presenter
    }

    private val viewCallbacks = object : ShippingUnpackScannerView {

        override fun showProduct(unpackedItem: UnpackedItem, isAllUnpacked: Boolean) {

            // The extra title is set only when every order line is complete.
            val title = if(isAllUnpacked) {
                context.getString(R.string.shipping_unpack_items_goto_next)
            } else {
                null
            }

            // A code scanned without a product gives a null cart product; otherwise one is built
            // with a default quantity.
            val cartProduct = unpackedItem.product?.let {
                CartProduct.create(it, ProductQuantity(), null)
            }
            
            val dialog = productRouter.createProductDialog(
                cartProduct,
                context.getString(R.string.shipping_unpack_inspect_title),
                unpackedItem.code,
                title,
                context.getString(R.string.tasks_receipt_show_product_available_template),
                context.getString(R.string.delivery_item_already_scanned),
                true
            )
            val closeText = context.getString(R.string.close_product_dialog)
            with(AlertBottomSheetFragment) {
                setNegativeButton(dialog, closeText)
                // The item is attached under ARG_UNPACKED_ITEM, the key the request-100 canceled
                // branch reads.
                withData(dialog) {
                    putParcelable(ARG_UNPACKED_ITEM, unpackedItem)
                }
            }

            // Shown as a dialog tagged "product" whose result comes back under request code 100.
            router.dispatch(ShowDialogCommand2("product", dialog.route().forResult(fragment, 100)))
        }

        override fun showProblems(unpackedItem: UnpackedItem) {
            // Opened with an empty reason list; the item travels in app transfer data, which the
            // request-200 branch reads back.
            val screen = problemRouter.createProblemForReasons(emptyList())
            val bundle = Bundle()
            bundle.putParcelable(ARG_UNPACKED_ITEM, unpackedItem)
            screen.setAppTransferData(bundle)
            router.dispatch(ForwardCommand2(screen.route().forResult(fragment, 200), false))
        }

        override fun showProblemDetails(problem: UnpackProblem, returnResult: UnpackedItem) {
            val screen = problemRouter.createProblemDetailScreen(problem)
            val bundle = Bundle()
            bundle.putParcelable(ARG_UNPACKED_ITEM, returnResult)
            screen.setAppTransferData(bundle)
            // Unlike the list, details report through a result receiver with code 300, and a
            // SyncCommand is dispatched after the forward.
            router.dispatch(ForwardCommand2(screen.route().withResultReceiver(TargetFragmentHolder(fragment, 300)), false))
            router.dispatch(SyncCommand)
        }
    }

    override val view: ShippingUnpackScannerView
        get() = viewCallbacks

    private companion object {
        private const val ARG_UNPACKED_ITEM = "ARG_UNPACKED_ITEM"
    }
}
