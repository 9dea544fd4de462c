package ru.dalvoza.domain.auth

import androidx.datastore.preferences.protobuf.f_2
import ru.dalvoza.domain.NoParams

/**
 * Declares no members of its own beyond holding authDataSource.
 */
class AuthSourceUseCase(val authDataSource: AuthDataSource) : f_2<NoParams, Unit>(0)
