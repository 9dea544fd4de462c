package app.subscriptions

/**
 * The employee's subscriptions store, handed out by EmployeeComponent.getSubscriptionStore();
 * callers only pass it on so far, so it declares no members of its own here.
 */
interface SubscriptionStore
