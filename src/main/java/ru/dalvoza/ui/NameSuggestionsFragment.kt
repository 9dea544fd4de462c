/*
 * Shows name suggestions in Compose and turns the view model's labels into navigation. The
 * fragment's two arguments feed a view model built on first use, and Render subscribes to its
 * screen states. A LaunchedEffect collects its labels: Apply hands the chosen person to
 * resultObserver and then exits, while Dismiss only exits. The title text follows the name type.
 */
package ru.dalvoza.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import app.navigation.ExitCommand
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import ru.dalvoza.PersonResult
import ru.dalvoza.R
import ru.dalvoza.core.fragment.result.FragmentResultWrapper
import ru.dalvoza.di.NameSuggestionsInjector
import ru.dalvoza.domain.profile.suggestions.PersonNameType
import ru.dalvoza.presentation.NameSuggestionsViewModel
import ru.dalvoza.presentation.base.ComposeFragment
import ru.dalvoza.presentation.base.getRouter

/**
 * Suggestions for one part of a person's name (NameSuggestionsScreens puts the typed name and the
 * PersonNameType name into the arguments). The picked name goes back through [resultObserver].
 */
class NameSuggestionsFragment : ComposeFragment() {

    /**
     * Empty when the arguments or this key are missing.
     */
    private val personName: String
        get() = arguments?.getString(ARG_PERSON_NAME).orEmpty()

    /**
     * A missing value falls back to FirstName's enum name. Any other value must be the exact name
     * of a PersonNameType constant, because Render parses it with valueOf, which throws otherwise.
     */
    private val personNameType: String
        get() = arguments?.getString(ARG_PERSON_NAME_TYPE) ?: PersonNameType.FirstName.name

    /**
     * Built on its first read, which happens in Render after the arguments are set. The
     * InstanceKeeper over viewModelStore keeps retained instances across configuration changes.
     */
    private val viewModel: NameSuggestionsViewModel by lazy {
        NameSuggestionsInjector.component
            .provideReturns()
            .create(InstanceKeeper(viewModelStore), personName, personNameType)
    }

    @Composable
    override fun Render() {
        val state by viewModel.screenStates.subscribeAsState()
        // Keyed on the single lazy view model, so collection starts when Render enters composition
        // and is cancelled when it leaves.
        LaunchedEffect(viewModel) {
            viewModel.labels.collect { action ->
                when (action) {
                    is NameSuggestionsViewModel.Action.Apply -> {
                        // The result is sent before the exit command, so the picked person is
                        // handed over before this screen is left.
                        resultObserver.sendResult(this@NameSuggestionsFragment, action.person)
                        getRouter().dispatch(ExitCommand)
                    }
                    NameSuggestionsViewModel.Action.Dismiss -> getRouter().dispatch(ExitCommand)
                }
            }
        }
        NameSuggestionsScreen(
            title = stringResource(
                when (PersonNameType.valueOf(personNameType)) {
                    PersonNameType.FirstName -> R.string.pe_name_suggestions_first_name
                    PersonNameType.LastName -> R.string.pe_name_suggestions_last_name
                    PersonNameType.MiddleName -> R.string.pe_name_suggestions_middle_name
                }
            ),
            state = state,
            onCloseClick = { getRouter().dispatch(ExitCommand) },
        )
    }

    companion object {
        /**
         * The argument keys read by personName and personNameType; whoever opens this fragment
         * must put its values under the same keys.
         */
        const val ARG_PERSON_NAME = "ARG_PERSON_NAME"
        const val ARG_PERSON_NAME_TYPE = "ARG_PERSON_NAME_TYPE"

        /** The picked name, for the screen that opened this one (NameSuggestionsScreens). */
        @JvmStatic
        val resultObserver: FragmentResultWrapper<PersonResult> =
            FragmentResultWrapper("result_person_name")
    }
}
