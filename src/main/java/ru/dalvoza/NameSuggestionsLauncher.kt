package ru.dalvoza

import androidx.fragment.app.Fragment
import ru.dalvoza.domain.profile.suggestions.PersonNameType

/**
 * Opens the name suggestions screen for a first, last or middle name and hands the picked name
 * back (NameSuggestionsScreens). The app registers it in the ServiceLocator; EditPersonFragment
 * reads it as its NameSuggestionsRouter.
 */
interface NameSuggestionsLauncher {
    fun createNameSuggestionsFragment(name: String, type: PersonNameType): Fragment

    fun observeNameSuggestion(fragment: Fragment, listener: (PersonResult) -> Unit)
}
