package di

/**
 * The back end's sellers endpoints, built by Retrofit (ServiceProvider type 0). The app reads
 * nothing from them yet, so no call is declared.
 */
interface SellersApi
