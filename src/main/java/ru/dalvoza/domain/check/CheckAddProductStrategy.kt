package ru.dalvoza.domain.check

/** How a scanned product goes into the check: its barcode only, or the product and its barcode (first of it). */
enum class CheckAddProductStrategy {
    BARCODE,
    BARCODE_AND_PRODUCT,
}
