package factory

/** The kind-selected dependency provider (app.delivery.DependencyProvider), as DeliveriesFragment names it. */
typealias IndexedProvider = app.delivery.DependencyProvider
