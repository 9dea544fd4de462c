package settings

/**
 * Holder of the app settings binding (id 2 of CodeScreenDependencyProvider). The graph builds it
 * with no arguments; nothing reads from it yet.
 */
class SettingsRepository
