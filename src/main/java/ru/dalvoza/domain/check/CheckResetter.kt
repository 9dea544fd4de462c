package ru.dalvoza.domain.check

import ru.dalvoza.domain.NoParams

class CheckResetter(private val checkDataSource: CheckDataSource) {
    /**
     * Ignores params and forwards straight to checkDataSource.clear().
     */
    fun reset(params: NoParams) {
        checkDataSource.clear()
    }
}
