/*
 * Builds the name suggestions fragment with the name and the type as string arguments. It also
 * lets a caller fragment receive the chosen PersonResult through NameSuggestionsFragment's
 * class-level resultObserver.
 */
package ru.dalvoza

import android.os.Bundle
import androidx.fragment.app.Fragment
import ru.dalvoza.domain.profile.suggestions.PersonNameType
import ru.dalvoza.ui.NameSuggestionsFragment

object NameSuggestionsScreens : NameSuggestionsLauncher {

    override fun createNameSuggestionsFragment(
        name: String,
        type: PersonNameType,
    ): NameSuggestionsFragment {
        return NameSuggestionsFragment().apply {
            arguments = (arguments ?: Bundle()).apply {
                putString("ARG_PERSON_NAME", name)
                // type.name stores the enum constant's declared name, so it can be turned back
                // with PersonNameType.valueOf; renaming a constant changes the stored string.
                putString("ARG_PERSON_NAME_TYPE", type.name)
            }
        }
    }

    override fun observeNameSuggestion(
        fragment: Fragment,
        listener: (PersonResult) -> Unit
    ) {
        NameSuggestionsFragment.resultObserver.observe(fragment, listener)
    }
}
