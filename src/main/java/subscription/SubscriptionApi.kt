package subscription

/**
 * Retrofit API of the employee's subscriptions, created by the data component
 * (DataComponent.getSubscriptionApi) and kept by app.di4.SubscriptionHolder. No endpoint of it is
 * called yet, so it declares none.
 */
interface SubscriptionApi
