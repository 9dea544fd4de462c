/*
 * Holds an optional Screen reference and is open for subclasses to extend.
 */
package app.navigation

import ru.terrakok.cicerone.Screen

open class ScreenHolder(val screen: Screen?)
