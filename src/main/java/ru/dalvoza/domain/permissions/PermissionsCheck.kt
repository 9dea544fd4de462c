package ru.dalvoza.domain.permissions

import flex.FlexUtils
import io.reactivex.internal.operators.single.SingleDefer

class PermissionsCheck(
    private val permissionsDataSource: PermissionsDataSource
) : FlexUtils(0) {
    /**
     * Whether the Bluetooth permissions a card terminal needs are granted (only checked, never
     * asked for). Deferred: the check runs on each subscription, not when observeGranted is
     * called.
     */
    fun observeGranted(): io.reactivex.Single<Boolean> = SingleDefer<Boolean> {
        permissionsDataSource.checkPermissions(*bluetoothPermissions())
            .toSingleDefault(true)
            .onErrorReturnItem(false)
    }

    private fun bluetoothPermissions(): Array<String> =
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            arrayOf(android.Manifest.permission.BLUETOOTH_SCAN, android.Manifest.permission.BLUETOOTH_CONNECT)
        } else {
            arrayOf(android.Manifest.permission.BLUETOOTH)
        }
}
