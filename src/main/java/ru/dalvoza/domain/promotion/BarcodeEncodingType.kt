package ru.dalvoza.domain.promotion

/**
 * Encoding of the barcode drawn for a promo code.
 */
enum class BarcodeEncodingType {
    CODE128,
    EAN13,
}
