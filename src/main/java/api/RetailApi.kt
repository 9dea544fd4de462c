package api

/**
 * The retail back end's Retrofit service as the common graph creates it (data.common.ServiceProvider
 * kind 1). No caller uses one of its requests, so it declares none.
 */
interface RetailApi
