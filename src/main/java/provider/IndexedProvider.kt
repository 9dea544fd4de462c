package provider

/** The kind-selected dependency provider (app.delivery.DependencyProvider), as DordaNoFragment names it. */
typealias IndexedProvider = app.delivery.DependencyProvider
