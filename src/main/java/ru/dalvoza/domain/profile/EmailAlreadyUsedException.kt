/*
 * Declares a NetworkException subtype that passes null to its parent constructor.
 */
package ru.dalvoza.domain.profile

import ru.dalvoza.domain.NetworkException

class EmailAlreadyUsedException protected constructor() : NetworkException(null)
