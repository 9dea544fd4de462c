package permissioncontract

/**
 * What the permissions service asks the screen (the activity's UI-aware client) to do.
 */
sealed class Request {

    /** Requests that name the permissions to check or ask for. */
    sealed class Many(val permissions: List<String>) : Request() {
        /** Only checks the current state; fails on the first permission not granted. */
        class Check(permissions: List<String>) : Many(permissions)

        /** Asks for one permission; fails when it is not granted. */
        class Single(permission: String) : Many(listOf(permission))

        /** Asks for the permissions and hands back the results as they are, even when denied. */
        class Requested(permissions: List<String>) : Many(permissions)
    }

    /** The state of the permissions, without asking. */
    object Status : Request()

    /** Explains with [message] why [permission] is needed and offers the app's settings to grant it. */
    class RequestWithMessage(val permission: String, val message: String) : Request()

    /** Explains with [message] that [permission] is off and asks the user to turn it on. */
    class CheckWithMessage(val permission: String, val message: String) : Request()

    /** Opens the app's page in the system settings. */
    object OpenSettings : Request()
}
