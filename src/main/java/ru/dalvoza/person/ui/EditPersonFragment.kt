/*
 * Shows a Compose screen for editing a person whose type comes from the fragment arguments. The
 * screen is backed by a view model that is built lazily through the injector. Render draws the
 * screen from the view model's models and collects its effects to exit or to open the
 * name-suggestion and phone-picking screens. Results from those screens are registered in onCreate
 * and passed to the view model's setters. Both routers are fetched from the service locator each
 * time their properties are read.
 */
package ru.dalvoza.person.ui

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.fragment.app.Fragment
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import instancekeeper.retainedInstance
import kotlinx.coroutines.flow.collectLatest
import locator.ServiceLocator
import app.navigation.ExitCommand
import app.navigation.ForwardCommand2 as ForwardCommand
import app.navigation.route
import ru.dalvoza.NameSuggestionsLauncher as NameSuggestionsRouter
import ru.dalvoza.ProfileEditNavigator as RecipientRouter
import ru.dalvoza.person.di.EditPersonInjector
import ru.dalvoza.person.presentation.EditPersonViewModel
import ru.dalvoza.person.presentation.PersonType
import ru.dalvoza.domain.profile.suggestions.PersonNameType
import ru.dalvoza.presentation.base.ComposeFragment
import ru.dalvoza.presentation.base.getRouter
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class EditPersonFragment : ComposeFragment() {

    companion object {
        private const val ARGUMENT_PERSON_TYPE = "edit_person_type"
    }

    /**
     * The delegate reads the arguments again on every access, so nothing is cached and later
     * changes to the arguments are seen.
     */
    private val personType by PersonTypeArgument(this)

    private val nameSuggestionsRouter by NameSuggestionsRouterProvider
    private val recipientRouter by RecipientRouterProvider

    /**
     * Built on first use, in Render or in a result callback, from retainedInstance and the person
     * type taken from the arguments.
     */
    private val viewModel: EditPersonViewModel by lazy {
        EditPersonInjector
            .component
            .factory
            .create(retainedInstance, personType)
    }

    @Composable
    override fun Render() {
        val state by viewModel.models.subscribeAsState()

        // Keyed on a view model that never changes, so collection starts once when Render enters
        // composition and stops when it leaves; collectLatest cancels any unfinished handling when
        // a newer effect arrives.
        LaunchedEffect(viewModel) {
            viewModel.effects.collectLatest { effect ->
                when (effect) {
                    is EditPersonViewModel.Effect.Close -> {
                        getRouter().dispatch(ExitCommand)
                    }

                    is EditPersonViewModel.Effect.OpenNameSuggestions -> {
                        // The suggestion screen gets both the current name and which name part it
                        // is, so the result it sends back carries that part.
                        getRouter().dispatch(
                            ForwardCommand(
                                (
                                    nameSuggestionsRouter.createNameSuggestionsFragment(effect.name, effect.type)
                                ).route(),
                                false,
                            ),
                        )
                    }

                    is EditPersonViewModel.Effect.OpenRecipientPicker -> {
                        getRouter().dispatch(
                            ForwardCommand(
                                (
                                    recipientRouter.createEditPhoneFragment(effect.phone)
                                ).route(),
                                false,
                            ),
                        )
                    }
                }
            }
        }
        EditPersonScreen(
            state = state,
            personType = personType
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, before the opened screens can return; each suggested name goes
        // by its type to one setter, so a first-name result changes only the first name.
        nameSuggestionsRouter.observeNameSuggestion(this) { personName ->
            when (personName.type) {
                PersonNameType.FirstName -> viewModel.setFirstName(personName.name)
                PersonNameType.LastName -> viewModel.setLastName(personName.name)
                PersonNameType.MiddleName -> viewModel.setMiddleName(personName.name)
            }
        }

        // A phone chosen on the picker screen replaces the view model's phone.
        recipientRouter.pickPerson(this) { resultPhone ->
            viewModel.setPhone(resultPhone.phone)
        }
    }

    // Reads the person type from the fragment arguments; fails if it is missing or of another type.
    private class PersonTypeArgument(
        private val fragment: Fragment,
    ) : ReadOnlyProperty<Any?, PersonType> {

        override fun getValue(thisRef: Any?, property: KProperty<*>): PersonType {
            val value = fragment.arguments?.get(ARGUMENT_PERSON_TYPE)
            // A present value of another class fails here with the key in the message; null passes
            // this check and fails at the cast below, because PersonType is non-nullable.
            if (value != null && value !is PersonType) {
                throw ClassCastException("Property $ARGUMENT_PERSON_TYPE has different class type")
            }
            return value as PersonType
        }
    }

    private object NameSuggestionsRouterProvider :
        ReadOnlyProperty<Any?, NameSuggestionsRouter> {

        override fun getValue(thisRef: Any?, property: KProperty<*>): NameSuggestionsRouter {
            // The router is looked up anew on each read of the property and is not cached.
            return ServiceLocator.getService(NameSuggestionsRouter::class.java)
        }

    }

    private object RecipientRouterProvider :
        ReadOnlyProperty<Any?, RecipientRouter> {

        override fun getValue(
            thisRef: Any?,
            property: KProperty<*>,
        ): RecipientRouter {
            // The router is looked up anew on each read of the property and is not cached.
            return ServiceLocator.getService(RecipientRouter::class.java)
        }

    }
}
