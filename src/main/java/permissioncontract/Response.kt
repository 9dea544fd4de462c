package permissioncontract

/**
 * What the screen answers to a [Request].
 */
sealed class Response {

    /** One result per requested permission, in the order of the request. */
    class Results(val grants: List<GrantResult>) : Response()

    class Status(val grants: List<GrantResult>) : Response()

    /** The answer to RequestWithMessage. */
    sealed class Denied : Response() {
        /** The user agreed to go to the settings. */
        object Routed : Denied()

        /** The user refused; the permission stays denied. */
        object Permanent : Denied()
    }

    /** The answer to CheckWithMessage. */
    sealed class Rationale : Response() {
        object Granted : Rationale()
        object Denied : Rationale()
    }

    /** The settings page was opened. */
    object OpenedSettings : Response()
}
