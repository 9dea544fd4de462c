/*
 * Builds product screens and dialogs for the check flow, keeping no state between calls. Each
 * factory creates a fragment, packs a parcelable argument under a fixed key and returns it. Result
 * callbacks are wired through listeners on the target fragments, and intents are checked for a
 * close flag. Both public dialog factories first turn their input into a SizedDialogProductView
 * and then share one private builder. That builder writes the product, the barcode and each given
 * optional text into the dialog's argument bundle.
 */
package ru.dalvoza

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.delivery2.CartProductModel
import ru.dalvoza.retail.presentation.tasks.base.pick.Product2
import ru.dalvoza.domain.cart.CartProduct
import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.domain.check.CheckedProduct
import ru.dalvoza.domain.common.Image
import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment
import ru.dalvoza.presentation.product.DialogProductView
import ru.dalvoza.presentation.product.ProductArguments
import ru.dalvoza.presentation.product.ProductDialog
import ru.dalvoza.presentation.product.ProductFragment
import ru.dalvoza.presentation.product.SizedDialogProductView
import ru.dalvoza.presentation.product.detail.ProductDetailFragment
import ru.dalvoza.presentation.product.quickpurchase.ui.QuickPurchaseProductFragment
import ru.dalvoza.product.ProductAction
import ru.dalvoza.retail.presentation.CheckProductFeatureConfig
import ru.dalvoza.retail.presentation.CheckScreenRouter

class ProductNavigatorImpl(
    private val coordinator: CheckScreenRouter
) : ProductRouter {

    /**
     * Each access returns the constructor's CheckScreenRouter, which thus also serves as the cart
     * order listener. featureConfig likewise always returns the CheckProductFeatureConfig object.
     */
    override val orderRouter: CartOrderListener
        get() = coordinator

    override val featureConfig: ProductFeatureConfig
        get() = CheckProductFeatureConfig

    /**
     * Opens the product screen from a loaded product. The size comes first here, while the
     * by-article variant takes the article first; both store their ProductArguments under the same
     * "arguments" key.
     */
    override fun createProductFragment(selectedSize: String?, product: Product): ProductFragment {
        val productArguments = ProductArguments.FromProduct(product, selectedSize)
        val fragment = ProductFragment()
        val arguments = fragment.arguments ?: Bundle()
        arguments.putParcelable("arguments", productArguments)
        fragment.arguments = arguments
        return fragment
    }

    /**
     * Same bundle layout as above, but FromArticle carries only the article and the optional size
     * instead of a full Product.
     */
    override fun createProductFragmentById(article: String, selectedSize: String?): ProductFragment {
        val productArguments = ProductArguments.FromArticle(article, selectedSize)
        val fragment = ProductFragment()
        val arguments = fragment.arguments ?: Bundle()
        arguments.putParcelable("arguments", productArguments)
        fragment.arguments = arguments
        return fragment
    }

    /**
     * Product actions are received through QuickPurchaseProductFragment's result listener,
     * registered on the given fragment.
     */
    override fun observeProductResult(fragment: Fragment, listener: (ProductAction) -> Unit) {
        QuickPurchaseProductFragment.resultListener.register(fragment, listener)
    }

    /**
     * True only when the intent exists and carries arg_result_close set to true. A null intent or
     * a missing extra both give false.
     */
    override fun isProductUpdated(intent: Intent?): Boolean {
        return intent?.getBooleanExtra("arg_result_close", false) ?: false
    }

    override fun createProductDetail(properties: List<ProductDetail>): ProductDetailFragment {
        return ProductDetailFragment.create(properties)
    }

    /**
     * Wraps the checked product in the only QuickPurchaseSource variant and stores it under
     * "source".
     */
    override fun createQuickPurchaseScreen(checkProduct: CheckedProduct): QuickPurchaseProductFragment {
        val fromCheckProduct = QuickPurchaseSource.FromCheckProduct(checkProduct)
        val fragment = QuickPurchaseProductFragment()
        val arguments = fragment.arguments ?: Bundle()
        arguments.putParcelable("source", fromCheckProduct)
        fragment.arguments = arguments
        return fragment
    }

    /**
     * Maps a cart line into the dialog model. Id, name, article, images, price and old price come
     * from the product, and the cart quantity is attached as details. With a null product, the
     * dialog gets a null product block.
     */
    override fun createProductDialog(
        product: CartProduct?,
        message: String?,
        barcode: String?,
        okText: String?,
        cancelText: String?,
        closeText: String?,
        showBarcode: Boolean
    ): ProductDialog {
        val dialogProduct: SizedDialogProductView?
        if (product != null) {
            val item = product.product
            val listPrice = item.price
            val originalPrice = item.oldPrice
            val productName = item.name
            val productArticle = item.article
            val productImages = item.images
            val detail = DialogProductView(
                id = item.id,
                name = productName,
                article = productArticle,
                images = productImages,
                price = listPrice,
                originalPrice = originalPrice,
            )
            val detailsData = product.quantity
            // The cart quantity (size and count) is what the sized dialog view shows.
            val sized = detailsData
            dialogProduct = SizedDialogProductView(product = detail, details = sized)
        } else {
            dialogProduct = null
        }
        // dialogProduct is a SizedDialogProductView?, so this call resolves to the private
        // overload rather than recursing into this method.
        return this.createProductDialog(dialogProduct, message, barcode, okText, cancelText, closeText, showBarcode)
    }

    /**
     * Builds the dialog for a picked product model, which has no cart line. Its details stay null,
     * and the price and original price are the same fixed value.
     */
    override fun createProductDialogFromModel(
        product: Product2,
        message: String?,
        barcode: String?,
        okText: String?
    ): ProductDialog {
        // The picked product carries no price: 0.0 is the catalog's "price on request".
        val listPrice = 0.0
        val images = product.images
        // Copies each image into the domain Image type, leaving its second field null. The list is
        // presized to the source count.
        val imagesData = ArrayList<Image>(images.size)
        for (image in images) {
            val mapped = Image(
                image.url,
                null,
                image.scaled,
                image.caption
            )
            imagesData.add(mapped)
        }
        val detail = DialogProductView(
            id = product.id,
            name = product.name,
            article = product.article,
            images = imagesData,
            price = listPrice,
            originalPrice = listPrice,
        )
        // Nor a size or quantity in the cart.
        val details = null
        val sized = SizedDialogProductView(product = detail, details = details)
        // showBarcode is false here, so the private builder never writes the show_barcode flag for
        // this dialog.
        return createProductDialog(sized, null, null, message, barcode, okText, false)
    }

    /**
     * Shared builder. The product block (possibly null), the barcode and
     * dismiss_on_action_click=true are always written. Every other value is written only when
     * given, so an absent text leaves its key unset rather than stored as null.
     */
    private fun createProductDialog(
        product: SizedDialogProductView?,
        message: String?,
        barcode: String?,
        okText: String?,
        cancelText: String?,
        closeText: String?,
        showBarcode: Boolean
    ): ProductDialog {
        val dialog = ProductDialog()
        val arguments = dialog.arguments ?: Bundle()
        arguments.putParcelable("product", product)
        arguments.putString("barcode", barcode)
        arguments.putBoolean("dismiss_on_action_click", true)
        dialog.arguments = arguments
        if (message != null) {
            AlertBottomSheetFragment.setMessage(dialog, message)
        }
        if (okText != null) {
            // Each step after setMessage reads dialog.arguments afresh instead of reusing the
            // local bundle. The bundle the dialog holds after setMessage is therefore the one that
            // gets extended.
            val okArguments = dialog.arguments ?: Bundle()
            okArguments.putString("ok_action_text", okText)
            dialog.arguments = okArguments
        }
        if (cancelText != null) {
            val cancelArguments = dialog.arguments ?: Bundle()
            cancelArguments.putString("cancel_action_text", cancelText)
            dialog.arguments = cancelArguments
        }
        if (closeText != null) {
            val closeArguments = dialog.arguments ?: Bundle()
            closeArguments.putString("close_action_text", closeText)
            dialog.arguments = closeArguments
        }
        if (showBarcode) {
            val barcodeArguments = dialog.arguments ?: Bundle()
            // Only true is ever stored; false leaves the key out.
            barcodeArguments.putBoolean("show_barcode", showBarcode)
            dialog.arguments = barcodeArguments
        }
        return dialog
    }
}
