package app.di

/**
 * Dagger module of the Gson instance: its provider (app.delivery.DependencyProvider, last kind)
 * builds a Gson with default settings, so the module holds no state.
 */
class GsonModule
