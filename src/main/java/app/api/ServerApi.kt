package app.api

/** The back end's Retrofit service that `app.di10.RepositoryProvider` (id 1) creates; its files call no member of it. */
interface ServerApi
