/*
 * Rx Action that saves params.region through the use case's AuthDataSource each time it runs.
 */
package ru.dalvoza.domain.auth

import io.reactivex.functions.Action

class RegionSaveAction(
    private val saveRegionUseCase: SaveRegionUseCase,
    private val params : SaveRegionUseCase.Params,
) : Action {
    override fun run() {
        saveRegionUseCase.authDataSource.saveRegion(params.region)
    }
}
