package injection

import app.di.ComponentHolder
import app.di2.DomainComponent
import core.AppComponent
import ru.dalvoza.person.di.PersonComponent
import ru.dalvoza.person.presentation.EditPersonViewModel
import ru.dalvoza.person.presentation.EditPersonViewModelImpl

/**
 * Builds the person edit screen's graph (PersonComponent) by hand: the profile repository from the
 * domain graph, the check's data source from the app graph (app.di.ComponentHolder).
 */
object DaggerPersonComponent {

    fun factory(): Factory = Factory

    object Factory {
        fun create(commonComponent: AppComponent, domainComponent: DomainComponent): PersonComponent =
            PersonComponent(
                EditPersonViewModel.Factory { viewContext, personType ->
                    EditPersonViewModelImpl(
                        domainComponent.getProfileDomain(),
                        checkNotNull(ComponentHolder.instance) { "app graph is not built" }.getCheckRepository(),
                        viewContext,
                        personType,
                    )
                }
            )
    }
}
