/*
 * The contract for permission work used by the use cases and resolvers in this package. Of its
 * methods, those classes call only isSupported, checkPermissions, checkPermissionWithMessage and
 * requestSinglePermission.
 */
package ru.dalvoza.domain.permissions

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Every call but observePermission returns a Completable; observePermission yields the
 * permission's state (a Single<PermissionState2>).
 */
interface PermissionsDataSource {
    fun requestPermissions(vararg permissions: String) : Completable
    /**
     * When this returns false, RequestPermissionUseCase completes at once without checking
     * anything.
     */
    fun isSupported(): Boolean
    fun checkPermissions(vararg permissions: String): Completable
    fun requestPermissionsWithMessage(permission: String, message: String): Completable
    fun requestPermission(permission: String): Completable
    fun observePermission(permission: String): Single<PermissionState2>
    fun checkPermissionWithMessage(permission: String, message: String): Completable
    fun requestSinglePermission(permission: String): Completable
}
