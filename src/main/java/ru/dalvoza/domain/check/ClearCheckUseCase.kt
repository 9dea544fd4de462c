package ru.dalvoza.domain.check

import usecase.BaseUseCase

/**
 * Passes 0 to the BaseUseCase constructor and adds no methods.
 */
class ClearCheckUseCase(private val checkDataSource: CheckDataSource) :
    BaseUseCase(0)
