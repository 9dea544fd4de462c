package app.time

/**
 * The employee graph's clock, handed out by EmployeeComponent.getTimeProvider(); callers only pass
 * it on so far, so it declares no members of its own here.
 */
interface TimeProvider
