/*
 * Holds a check data source and declares a nested, memberless NoProductIdError type.
 */
package ru.dalvoza.domain.check

class CheckNoProductUseCase(private val checkDataSource: CheckDataSource) {
    class NoProductIdError {}
}
