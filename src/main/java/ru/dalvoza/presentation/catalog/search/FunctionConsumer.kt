/*
 * Wraps one lambda as both an RxJava Function and Consumer; apply casts its result to CatalogPage,
 * throwing ClassCastException on any other type.
 */
package ru.dalvoza.presentation.catalog.search

import app.delivery2.CatalogPage

class FunctionConsumer(
    private val function: (Any?) -> Any?
) : io.reactivex.functions.Function<Any, CatalogPage>, io.reactivex.functions.Consumer<Any?> {

    override fun apply(value: Any): CatalogPage = function(value) as CatalogPage

    override fun accept(value: Any?) {
        function(value)
    }
}
