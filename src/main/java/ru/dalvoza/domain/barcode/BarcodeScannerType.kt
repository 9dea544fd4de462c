package ru.dalvoza.domain.barcode

/**
 * Scanner engine used by the code scanner screen.
 */
enum class BarcodeScannerType {
    GOOGLE_ML,
}
