/*
 * Contract for supplying the phone-editing screen model to its callers.
 */
package app.di13

import ru.dalvoza.phone.presentation.EditPhoneComponentFactory

interface PhoneScreenProvider {
    fun getScreen(): EditPhoneComponentFactory.PhoneScreenModel
}
