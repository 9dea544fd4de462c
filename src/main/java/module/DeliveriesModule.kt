package module

/**
 * The deliveries screen's module (DeliveriesFragment's graph). It binds nothing of its own: the
 * use cases are built in the fragment over injection.DeliveriesComponent's providers.
 */
class DeliveriesModule
