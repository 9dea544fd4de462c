/*
 * Shows a bottom sheet with either a product card or a barcode-only placeholder, filled from
 * fragment arguments that delegated properties read on each access. onViewCreated fills the card:
 * image, article, price with a struck-through original price, discount, size and the optional
 * action buttons. onStart draws the CODE128 barcode whenever the sheet starts. Each action button
 * passes its own result code to finishWithResult. onDismiss sends result 0 when no result is
 * pending yet.
 */
package ru.dalvoza.presentation.product

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.TextAppearanceSpan
import android.util.TypedValue
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import ru.dalvoza.design.ViewFormatter
import ru.dalvoza.domain.promotion.BarcodeEncodingType
import ru.dalvoza.feature_product.R
import ru.dalvoza.feature_product.databinding.DialogProductBinding
import ru.dalvoza.presentation.base.extension.ColorSource
import ru.dalvoza.presentation.base.extension.getTintedDrawable
import ru.dalvoza.presentation.base.extension.setOnDebouncedClickListener
import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment
import ru.dalvoza.util.barcodes.BarcodeUtils
import glide.transition.CenteredDrawableTransitionFactory

class ProductDialog : AlertBottomSheetFragment() {

    override val layoutId = R.layout.dialog_product

    /**
     * Binds to the vgRoot view inside the inflated layout.
     */
    private val views: DialogProductBinding by viewBinding(DialogProductBinding::bind, R.id.vgRoot)
    /**
     * Reads the arguments bundle on every access rather than caching. It is null when the argument
     * is missing and throws ClassCastException when it has another type.
     */
    private val sizedProduct: SizedDialogProductView? by SizedProductProperty(this)
    private val barcode: String? by BarcodeProperty(this)
    /**
     * Unlike the two nullable delegates above, this one yields false when the key is missing.
     */
    private val showBarcode: Boolean by ShowBarcodeProperty(this)

    /**
     * The spans are created once per fragment instance and reused in every onViewCreated call.
     * Being lazy, the color spans call requireContext only on first use, when the fragment is
     * attached.
     */
    private val discountStrikethrough by lazy { StrikethroughSpan() }
    private val discountColor by lazy {
        ForegroundColorSpan(
            requireContext().getColorFromAttr(R.attr.colorVersus)
        )
    }
    private val discountFont by lazy {
        TextAppearanceSpan(
            context,
            R.style.CloseTextAppearance
        )
    }
    private val sizeColor by lazy {
        ForegroundColorSpan(
            requireContext().getColorFromAttr(R.attr.colorOnSurfaceVariant)
        )
    }

    /**
     * Property product to needs to pass to dialog through fragment arguments
     */
    private class SizedProductProperty(private val fragment: Fragment) :
        ReadOnlyProperty<Fragment, SizedDialogProductView?> {
        @Suppress("UNCHECKED_CAST")
        override fun getValue(
            thisRef: Fragment,
            property: KProperty<*>
        ): SizedDialogProductView? {
            // A missing bundle and a missing key both fall through to return null. A present value
            // of the wrong class throws instead of being ignored.
            fragment.arguments?.let { args -> args[Extras.PRODUCT] }?.let {
                return it as? SizedDialogProductView
                    ?: throw ClassCastException("Property ${Extras.PRODUCT} has different class type")
            }
            return null
        }
    }

    /**
     * Property barcode to needs to pass to dialog through fragment arguments
     */
    private class BarcodeProperty(private val fragment: Fragment) :
        ReadOnlyProperty<Fragment, String?> {

        @Suppress("UNCHECKED_CAST")
        override fun getValue(thisRef: Fragment, property: KProperty<*>): String? {
            // Follows the same rule as the product property: absent means null, and a non-String
            // value throws.
            fragment.arguments?.let { args -> args[Extras.BARCODE] }?.let {
                return it as? String
                    ?: throw ClassCastException("Property ${Extras.BARCODE} has different class type")
            }
            return null
        }
    }

    private class ShowBarcodeProperty(private val fragment: Fragment) :
        ReadOnlyProperty<Fragment, Boolean> {

        @Suppress("UNCHECKED_CAST")
        override fun getValue(thisRef: Fragment, property: KProperty<*>): Boolean {
            // Missing argument means the barcode is hidden
            val value = fragment.arguments?.let { args -> args[Extras.SHOW_BARCODE] } ?: false
            // Only a stored non-Boolean value throws here, for example the string "true". The
            // missing case already became false.
            return value as? Boolean
                ?: throw ClassCastException("Property ${Extras.SHOW_BARCODE} has different class type")
        }
    }

    /**
     * Set by a scanner screen that shows this sheet, to turn its view finder back on once the
     * sheet goes away.
     */
    var onViewFinderActivation: (() -> Unit)? = null

    /**
     * The dismiss is handled by super first, and then the scanner callback runs. The default
     * result 0 with no data is sent only when no button has set a pendingResult, so a button's
     * code is never overwritten.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onViewFinderActivation?.invoke()
        if (pendingResult == null) {
            sendResult(0, null)
        }
    }

    override fun onStart() {
        super.onStart()
        // The barcode spans the screen width minus margin_m on both sides. For example, 1080 px
        // with a 16 px margin gives 1048 px.
        val barcodeMargin = requireContext().resources.getDimensionPixelSize(R.dimen.margin_m)
        val useBarcodeWidth =
            requireContext().resources.displayMetrics.widthPixels - barcodeMargin * 2
        val barcodeValue = barcode
        // A barcode is drawn only when the flag is set and the value is non-blank. Otherwise the
        // whole group is hidden. Because this runs in onStart, the bitmap is regenerated every
        // time the sheet starts.
        if (showBarcode && barcodeValue != null && barcodeValue.isNotBlank()) {
            val useBarcodeHeight =
                requireContext().resources.getDimensionPixelSize(R.dimen.product_dialog_barcode_height)
            views.barcode.setImageBitmap(
                BarcodeUtils.generateBarcode(
                    barcode = barcodeValue,
                    width = useBarcodeWidth,
                    height = useBarcodeHeight,
                    type = BarcodeEncodingType.CODE128
                )
            )
            views.barcodeText.text = BarcodeUtils.formatBarcode(barcodeValue)
            views.vgBarcode.visibility = View.VISIBLE
        } else {
            views.vgBarcode.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Two layouts are possible: a full product card when a product argument exists, or a
        // placeholder built from the barcode alone.
        if (sizedProduct != null) {
            sizedProduct?.let { sized ->
                val imageSize =
                    requireContext().resources.getDimension(R.dimen.product_dialog_image_size)
                        .toInt()
                val placeholderImage =
                    requireContext().getTintedDrawable(
                        R.drawable.ic_product_image_placeholder,
                        ColorSource.AttrColor(R.attr.textColorDisabled)
                    )
                // Only the first image is loaded, requested at the dialog's image width. The
                // cross-fade lasts 300 ms and is wrapped so the drawable stays centered.
                Glide.with(this)
                    .load(sized.product.images.firstOrNull()?.urlForWidth(imageSize))
                    .apply(RequestOptions().placeholder(placeholderImage))
                    .transition(
                        DrawableTransitionOptions
                            .with(CenteredDrawableTransitionFactory(DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
                    )
                    .into(views.image)
                views.article.text =
                    requireContext().getString(
                        R.string.related_products_article_format,
                        sized.product.article
                    )
                val formatter = ViewFormatter()
                val priceText =
                    requireContext().getString(R.string.price, formatter.format(sized.product.price))
                var priceTextSpanned: CharSequence = priceText
                // The original price is shown only when it exceeds the current one. If priceText
                // is "90" and originPriceText is "120", the full text is "90  120", so the span
                // runs from index 4 to 7.
                if (sized.product.originalPrice > sized.product.price) {
                    val originPriceText = requireContext().getString(
                        R.string.price,
                        formatter.format(sized.product.originalPrice)
                    )
                    val fullPriceText = "$priceText  $originPriceText"
                    // indexOf finds the first occurrence, so the spans land on the original price
                    // only when its text does not also appear inside priceText.
                    val originPriceFrom = fullPriceText.indexOf(originPriceText)
                    val originPriceTo = originPriceFrom + originPriceText.length
                    priceTextSpanned = SpannableString(fullPriceText).apply {
                        setSpan(
                            discountStrikethrough,
                            originPriceFrom,
                            originPriceTo,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )
                        setSpan(
                            discountColor,
                            originPriceFrom,
                            originPriceTo,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )
                        setSpan(
                            discountFont,
                            originPriceFrom,
                            originPriceTo,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )
                    }
                }
                // The base color applies to the whole price text. The discount spans override it
                // just on the original price part.
                views.tvPrice.setTextColor(
                    requireContext().getColorFromAttr(R.attr.colorOnSurfaceVariant)
                )
                views.tvPrice.text = priceTextSpanned
                // The discount label appears only for a positive percent. Zero or negative values
                // hide it.
                if (sized.product.discountPercent > 0) {
                    views.tvDiscount.text = requireContext().getString(
                        R.string.discount_percent_format, sized.product.discountPercent
                    )
                    views.tvDiscount.isVisible = true
                } else {
                    views.tvDiscount.isVisible = false
                }
                views.description.text = sized.product.name
                // The size comes from the cart entry, not the product. A missing cart entry, a
                // null size or a blank size hides the row.
                val size = sized.cartProduct?.size
                if (size != null && size.isNotBlank()) {
                    val text = requireContext().getString(R.string.product_dialog_size, size)
                    val textSpanned = SpannableString(text)
                    // The span covers the last size.length characters. It highlights the size only
                    // when the format string ends with it; for "Size: M" that is range 6..7.
                    textSpanned.setSpan(
                        sizeColor,
                        text.length - size.length,
                        text.length,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    views.tvSize.text = textSpanned
                    views.tvSize.isVisible = true
                } else {
                    views.tvSize.isVisible = false
                }
            }
        } else {
            // This placeholder branch uses the barcode as the article text, with empty text if it
            // is missing. The price and size rows are hidden here.
            views.image.setImageResource(R.drawable.ic_product_code_placeholder)
            val text = getString(R.string.product_dialog_product__format, barcode.orEmpty())
            views.article.text = text
            val descriptionText = getString(R.string.product_dialog_product_name)
            views.description.text = descriptionText
            views.tvSize.isGone = true
            views.tvPrice.isGone = true
        }
        // Each button is shown only when its label argument is present. The codes are OK 2, cancel
        // 1 and close 3, and all send close = false.
        val okActionText = arguments?.getString(Extras.OK_ACTION_TEXT)
        if (okActionText == null) {
            views.tvOk.visibility = View.GONE
        } else {
            views.tvOk.text = okActionText
            views.tvOk.setOnDebouncedClickListener {
                finishWithResult(2, close = false)
            }
            views.tvOk.visibility = View.VISIBLE
        }
        val cancelActionText = arguments?.getString(Extras.CANCEL_ACTION_TEXT)
        if (cancelActionText == null) {
            views.tvCancel.visibility = View.GONE
        } else {
            views.tvCancel.text = cancelActionText
            views.tvCancel.setOnDebouncedClickListener {
                finishWithResult(1, close = false)
            }
            views.tvCancel.visibility = View.VISIBLE
        }
        val closeActionText = arguments?.getString(Extras.CLOSE_ACTION_TEXT)
        if (closeActionText == null) {
            views.tvClose.visibility = View.GONE
        } else {
            views.tvClose.text = closeActionText
            views.tvClose.setOnDebouncedClickListener {
                finishWithResult(3, close = false)
            }
            views.tvClose.visibility = View.VISIBLE
        }
    }

    /**
     * Sets the result with an intent carrying the close flag under RESULT_CLOSE. The sheet is
     * dismissed only when DISMISS_ON_ACTION_CLICK is true, and getBoolean defaults to false, so a
     * missing key leaves the sheet open after the click.
     */
    fun finishWithResult(result: Int, close: Boolean) {
        val resultIntent: Intent = Intent()
        resultIntent.putExtra(RESULT_CLOSE, close)
        setResult(result, resultIntent)
        val args = arguments
        if (args != null && args.getBoolean(Extras.DISMISS_ON_ACTION_CLICK))
            // Allowing state loss lets the dismiss go through even if the host has already saved
            // its state.
            dismissAllowingStateLoss()
    }

    /** A quantity button's result (the decrement and reset listeners), as [finishWithResult]. */
    fun okListener(result: Int, close: Boolean) = finishWithResult(result, close)

    /**
     * These are the argument keys read by the delegates and by onViewCreated. Callers must store
     * values of the matching types, or the delegates throw.
     */
    object Extras {
        const val PRODUCT = "product"
        const val BARCODE = "barcode"
        const val SHOW_BARCODE = "show_barcode"
        const val OK_ACTION_TEXT = "ok_action_text"
        const val CANCEL_ACTION_TEXT = "cancel_action_text"
        const val CLOSE_ACTION_TEXT = "close_action_text"
        const val DISMISS_ON_ACTION_CLICK = "dismiss_on_action_click"
    }

    companion object {
        /**
         * This is the intent extra key holding the close flag that finishWithResult puts into
         * every result.
         */
        const val RESULT_CLOSE = "arg_result_close"
    }
}

/**
 * Resolves a color from the given theme attribute.
 */
private fun Context.getColorFromAttr(attr: Int): Int {
    // With resolveRefs true, a reference attribute is followed to its final value. If the
    // attribute is not in the theme, data keeps its initial 0.
    val typedValue = TypedValue()
    theme.resolveAttribute(attr, typedValue, true)
    return typedValue.data
}
