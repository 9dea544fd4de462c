package ru.dalvoza.core.rx

/**
 * Declares no members; it is internal, so it is visible only within this module.
 */
internal object RxHolder
