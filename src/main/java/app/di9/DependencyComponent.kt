package app.di9

/**
 * The module AuthDependencyProvider's logger kind is built from (its default branch). The logger
 * it builds is static (StaticLogger), so nothing is read from the module: a marker type.
 */
interface DependencyComponent
