package ru.dalvoza.domain.check

import ru.dalvoza.domain.NoParams

class CheckResetter(private val checkDataSource: CheckDataSource) {
    /**
     * Ignores params and forwards straight to checkDataSource.clear().
     */
    fun reset(params: NoParams) {
        checkDataSource.clear()
    }

    /** The same as [reset] (CartCheckAction calls it so). */
    fun execute(params: NoParams) = reset(params)
}
