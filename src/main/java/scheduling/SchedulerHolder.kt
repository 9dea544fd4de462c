package scheduling

/**
 * The module that supplies the shared delivery selection notifier (app.di10.ScopedProviderFactory
 * kind 1); it holds no state.
 */
class SchedulerHolder
