package ru.dalvoza.design

/**
 * Display options of a list delegate; [isCompact] draws the smaller variant of a row.
 */
class DelegateOptions(val isCompact: Boolean = false)
