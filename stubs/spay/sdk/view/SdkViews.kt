// Stand-ins for the SberPay SDK's composite views (spay.sdk is not served): the card logo and the
// payer's data, which its bindings in app/di10 hold. Plain frames; nothing is drawn in them.
package spay.sdk.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class CardLogoCompositeView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)

class SpayUserDataCompositeView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)

/** The SDK's pay button: a click runs what the merchant set on it. */
class SPayButton(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var onPayClick: (() -> Unit)? = null

    companion object {
        /** The button's own click handler. */
        @JvmStatic
        fun a(button: SPayButton, view: android.view.View) {
            button.onPayClick?.invoke()
        }
    }
}
