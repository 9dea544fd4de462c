package ru.dalvoza.presentation.catalog.search

import app.delivery2.CatalogPage

class FunctionConsumer(
    private val function: (Any?) -> Any?
) : F8.h_2<Any, CatalogPage>, F8.f_2<Any?> {

    /**
     * The lambda must return a CatalogPage, otherwise ClassCastException; c discards the result.
     */
    override fun apply(value: Any): CatalogPage = function(value) as CatalogPage

    override fun c(value: Any?) {
        function(value)
    }
}
