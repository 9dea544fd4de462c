package ru.dalvoza.domain.check

import androidx.datastore.preferences.protobuf.f_2

class CheckNoProductUseCase(private val checkDataSource: CheckDataSource) : f_2(0) {
    /**
     * Empty marker class that is not a Throwable, so it cannot be thrown.
     */
    class NoProductIdError {}
}
