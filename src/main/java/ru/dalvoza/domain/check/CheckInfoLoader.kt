package ru.dalvoza.domain.check

import androidx.datastore.preferences.protobuf.f_2
import ru.dalvoza.domain.NoParams

class CheckInfoLoader(private val checkDataSource: CheckDataSource) : f_2(0) {
    /**
     * Ignores params and returns the data source's check state stream directly.
     */
    fun fetchCheckInfo(params: NoParams) = checkDataSource.observeCheckState()
}
