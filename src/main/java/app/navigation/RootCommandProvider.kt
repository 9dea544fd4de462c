/*
 * Declares a source that hands out a RootCommand through root().
 */
package app.navigation

interface RootCommandProvider {
    fun root(): RootCommand
}
