/*
 * Hands out the AuthDataSource profile Single, typed as Region by getUser and untyped by
 * buildSingle.
 */
package ru.dalvoza.domain.auth

import io.reactivex.Single
import flex.FlexUtils

class UserUseCase(val authDataSource: AuthDataSource) : FlexUtils(0) {

    fun getUser(): Single<Region> = authDataSource.getProfileSingle()

    fun buildSingle(): Any = authDataSource.getProfileSingle()
}
