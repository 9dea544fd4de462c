/*
 * When invoked, stores its barcode in the given Bundle under the key "barcode".
 */
package ru.dalvoza.retail.presentation.tasks.base.pick

import android.os.Bundle

internal class RemoveProductBarcodeArgs(
    private val barcode: String,
) : (Bundle) -> Unit {

    override fun invoke(args: Bundle) {
        args.putString("barcode", barcode)
    }
}
