/*
 * Navigation requests sent to observers; returning to the splash screen is the only one.
 */
package app.session

sealed interface NavigationIntent {
    data object ToSplash : NavigationIntent
}
