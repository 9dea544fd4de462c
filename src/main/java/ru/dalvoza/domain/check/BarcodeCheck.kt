/*
 * One scanned barcode on the check, with its product and optional variant.
 */
package ru.dalvoza.domain.check

class BarcodeCheck(
    val barcode: String,
    val productId: String,
    val variant: String?
)
