package app.delivery2

/**
 * A promotion link and what it leads to.
 */
class DeliveryCompanyRef(val target: Target) {

    sealed class Target {
        /** The promotion with this id. */
        class Promotion(val id: String) : Target()

        /** A web page. */
        class Url(val url: String) : Target()

        /** The link leads nowhere. */
        object NoTarget : Target()

        /** A target this app does not open. */
        object Other : Target()
    }
}
