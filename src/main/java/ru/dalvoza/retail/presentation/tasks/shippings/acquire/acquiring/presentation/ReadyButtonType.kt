package ru.dalvoza.retail.presentation.tasks.shippings.acquire.acquiring.presentation

/**
 * What the main button of the shipping registries screen does: while nothing is scanned it opens
 * the scanner, afterwards it creates the registry from the scanned packages.
 */
enum class ReadyButtonType {
    SCAN,
    CREATE_REGISTRY,
}
