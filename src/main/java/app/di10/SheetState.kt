/*
 * Immutable holder that wraps a single SheetStatus value.
 */
package app.di10

import app.payment2.SheetStatus

data class SheetState(
    val state: SheetStatus
)
