package pushmodule

/**
 * The module of the push component (ru.dalvoza.di.NotificationProviders), its first constructor
 * argument. It holds no state; the component builds its providers from it.
 */
class PushModule
