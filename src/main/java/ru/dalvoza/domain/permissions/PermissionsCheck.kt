package ru.dalvoza.domain.permissions

import flex.FlexUtils
import io.reactivex.internal.operators.single.SingleDefer

class PermissionsCheck(
    private val permissionsDataSource: PermissionsDataSource
) : FlexUtils(0) {
    /**
     * Deferred: checkGranted runs on each subscription, not when observeGranted is called.
     */
    fun observeGranted(): io.reactivex.Single<Boolean> = SingleDefer<Boolean> { permissionsDataSource.checkGranted() }
}
