package ru.dalvoza.domain.permissions

import core.FlexUtils
import io.reactivex.internal.operators.single.SingleDefer

class PermissionsCheck(
    private val permissionsDataSource: PermissionsDataSource
) : FlexUtils(0) {
    /**
     * Deferred: checkGranted runs on each subscription, not when observeGranted is called.
     */
    fun observeGranted(): B8.s_2<Boolean> = SingleDefer<Boolean> { permissionsDataSource.checkGranted() }
}
