/*
 * Declares a single method that supplies the factory for ChooseTaskComponentImpl.
 */
package app.choose

import ru.dalvoza.retail.presentation.tasks.choose.presentation.ChooseTaskComponentImpl

interface ChooseTaskComponentProvider {
    fun provideComponent(): ChooseTaskComponentImpl.Factory
}
