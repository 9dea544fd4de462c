package app.shops2

import ru.dalvoza.presentation.shops.about_new.presentation.AboutNewScreen

/**
 * Returns the AboutNewScreen.Component instance.
 */
interface AboutNewComponentProvider {

    fun getComponent(): AboutNewScreen.Component
}
