/*
 * Inline wrapper that gives a Boolean hidden flag its own type.
 */
package ru.dalvoza.presentation.base

import kotlin.jvm.JvmInline

@JvmInline
value class Hidden(val value: Boolean)
