/*
 * A command with no screen that carries no fields of its own.
 */
package app.navigation

class ReplaceWithTagCommand : ScreenHolder(null)
