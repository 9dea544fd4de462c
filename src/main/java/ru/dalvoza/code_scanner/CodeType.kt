package ru.dalvoza.code_scanner

/**
 * What the code scanner screen expects: any text, a product barcode, or a numeric code (an order
 * or package number) typed on the digit keyboard when entered by hand.
 */
enum class CodeType {
    ANYTHING,
    BARCODE,
    NUMBER_CODE,
}
