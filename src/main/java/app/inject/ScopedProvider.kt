package app.inject

/** A scoped Dagger provider (what injection.Providers.provide hands out), under the name app.di10.ServiceProvider imports. */
typealias ScopedProvider = injection.InternalProvider<*>
