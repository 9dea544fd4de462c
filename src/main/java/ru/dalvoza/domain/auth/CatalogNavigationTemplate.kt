package ru.dalvoza.domain.auth

/**
 * Size of the category tiles of the catalog screen.
 */
enum class CatalogNavigationTemplate {
    LARGE,
    MIDDLE,
}
