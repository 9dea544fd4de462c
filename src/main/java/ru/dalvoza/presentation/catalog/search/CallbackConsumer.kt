package ru.dalvoza.presentation.catalog.search

class CallbackConsumer(
    private val function: (Any?) -> Unit
) : F8.f_2<Any?> {

    /**
     * Forwards the value to the lambda unchanged.
     */
    override fun c(value: Any?) {
        function(value)
    }
}
