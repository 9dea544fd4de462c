package providers

/** The kind-selected dependency provider (app.delivery.DependencyProvider), as DeliveryDetailsFragment names it. */
typealias ValueProvider = app.delivery.DependencyProvider
