/*
 * Declares RootCommand as a concrete CommandRouter subclass that adds nothing.
 */
package app.navigation

class RootCommand : CommandRouter()
