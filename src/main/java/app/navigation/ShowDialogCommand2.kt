/*
 * Carries a dialog screen together with the tag it is shown under.
 */
package app.navigation

import ru.terrakok.cicerone.Screen

class ShowDialogCommand2(val tag: String?, screen: Screen) : ScreenHolder(screen)
