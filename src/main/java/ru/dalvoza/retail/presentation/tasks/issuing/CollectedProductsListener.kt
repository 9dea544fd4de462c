package ru.dalvoza.retail.presentation.tasks.issuing

/**
 * The counter icon's callback on the order screen, under the name IssuingOrderFragment uses.
 */
internal typealias CollectedProductsListener = IssuingOrderCallbackListener
