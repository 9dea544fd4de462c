/*
 * A command with no screen that the router turns into a dialog dismissal.
 */
package app.navigation

class DismissDialogCommand : ScreenHolder(null)
