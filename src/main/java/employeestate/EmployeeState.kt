package employeestate

import app.subscriptions.SubscriptionStore
import app.time.TimeProvider

/**
 * The employee session's state object, one per employee graph (EmployeeStateFactory through a
 * DoubleCheck). The graph hands it out as its TimeProvider and SubscriptionStore; neither declares
 * members yet, so it holds nothing of its own.
 */
class EmployeeState : TimeProvider, SubscriptionStore
