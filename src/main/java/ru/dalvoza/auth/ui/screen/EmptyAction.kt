/*
 * A no-op callback, used where a click must be consumed without any effect.
 */
package ru.dalvoza.auth.ui.screen

internal val EmptyAction: () -> Unit = {}
