package ru.dalvoza.domain.auth

/**
 * The company the app works for, with its [settings].
 */
data class Company(
    val settings: AppSettings,
)
