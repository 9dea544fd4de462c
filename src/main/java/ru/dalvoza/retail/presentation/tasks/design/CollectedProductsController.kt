package ru.dalvoza.retail.presentation.tasks.design

/**
 * The "N of M collected" counter of the order screens, under the name those screens use.
 */
typealias CollectedProductsController = CounterViewHolder
