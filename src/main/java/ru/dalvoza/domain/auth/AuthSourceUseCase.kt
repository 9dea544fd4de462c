/*
 * Holds an AuthDataSource as a public property and does nothing else.
 */
package ru.dalvoza.domain.auth

import ru.dalvoza.domain.NoParams

class AuthSourceUseCase(val authDataSource: AuthDataSource)
