/*
 * A single shared command that the router turns into an immediate pop, or into exit when the back
 * stack is empty.
 */
package app.navigation

object BackCommand2 : ScreenHolder(null)
