package ru.dalvoza.main.presentation

/**
 * The kind of item a motivation transaction was paid for, shown as a coloured tag on its row.
 */
enum class TransactionRowItemTag {
    COURSE,
    PRODUCT,
    BUNDLE,
}
