/*
 * On a long press, copies the product's article to the system clipboard as plain text, labelled
 * with a localized string. It then shows a short toast confirming the copy.
 */
package ru.dalvoza.presentation.product

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import ru.dalvoza.R
import ru.dalvoza.domain.catalog.Product

class ProductCodeLongClickListener(
    private val fragment: ProductFragment,
    private val product: Product
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        val context = v.context
        val label = fragment.getString(R.string.product_article)
        // The as? cast yields null if the service is not a ClipboardManager; the copy is then
        // skipped, but the toast still shows.
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        val clip = ClipData.newPlainText(label, product.article)
        clipboard?.setPrimaryClip(clip)
        Toast.makeText(
            context,
            fragment.getString(R.string.product_code_copied),
            Toast.LENGTH_SHORT
        ).show()
        // Returning true marks the long press as consumed, so no ordinary click follows it.
        return true
    }

}
