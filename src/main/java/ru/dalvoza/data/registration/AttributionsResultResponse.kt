package ru.dalvoza.data.registration

import r7.b_2

/**
 * Only the detail field is mapped, and it is declared non-null.
 */
internal data class AttributionsResultResponse internal constructor(
    @field:b_2("detail") val detail: String
)
