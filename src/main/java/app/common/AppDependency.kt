package app.common

/** The app-wide dependency that `app.di10.ModuleProvider` hands out for its last id; its files call no member of it. */
class AppDependency
