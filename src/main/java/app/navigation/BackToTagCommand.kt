/*
 * A command with no screen that names, by a fixed tag, the DeliveryDetailsScreen fragment to pop
 * back to.
 */
package app.navigation

class BackToTagCommand : ScreenHolder(null) {
    val tag = "delivery_details"
}
