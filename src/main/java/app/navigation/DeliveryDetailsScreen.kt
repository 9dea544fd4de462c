/*
 * Wraps another route's fragment under the fixed tag that the navigator adds it with.
 */
package app.navigation

class DeliveryDetailsScreen(supportScreen: FragmentRoute) : FragmentRoute(supportScreen.fragment) {
    val tag = "delivery_details"
}
