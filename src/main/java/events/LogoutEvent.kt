package events

/** Posted on the app's event bus when the user has logged out and the local data is cleared. */
class LogoutEvent
