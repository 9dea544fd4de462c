/*
 * Returns the cart barcode drawable, loaded from the stored context each time the function is
 * invoked.
 */
package ru.dalvoza.cart

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import kotlin.jvm.functions.Function0
import ru.dalvoza.retail.R

internal class BarcodeDrawableProvider(
    private val context: Context
) : Function0<Drawable> {
    override fun invoke(): Drawable {
        // The !! throws a NullPointerException if ContextCompat returns null for the resource.
        return ContextCompat.getDrawable(context, R.drawable.cart_barcode)!!
    }
}
