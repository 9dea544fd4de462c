package injection

import app.di.ComponentHolder
import app.di2.DomainComponent
import core.AppComponent
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import dagger.internal.InstanceFactory
import javax.inject.Provider
import ru.dalvoza.person.di.PersonComponent
import ru.dalvoza.person.domain.PersonFactory
import ru.dalvoza.person.domain.PersonProviders
import ru.dalvoza.person.domain.PersonStore
import ru.dalvoza.person.presentation.PersonPresentationFactory
import ru.dalvoza.person.presentation.PersonPresentationProviders
import ru.dalvoza.person.presentation.PersonPresenter

/**
 * Builds the person edit screen's graph (PersonComponent) by hand, through the screen's Dagger
 * pieces: PersonFactory (the store, from the profile repository of the domain graph and the
 * check's data source of the app graph, app.di.ComponentHolder) and PersonPresentationFactory
 * (the view model, with the form rules of PersonPresenter).
 */
object DaggerPersonComponent {

    fun factory(): Factory = Factory

    object Factory {
        fun create(commonComponent: AppComponent, domainComponent: DomainComponent): PersonComponent {
            val storeFactory: StoreFactory = DefaultStoreFactory()
            val personFactory = PersonFactory(
                PersonProviders(
                    dagger.internal.Provider { storeFactory },
                    Provider { domainComponent.getProfileDomain() },
                    Provider { checkNotNull(ComponentHolder.instance) { "app graph is not built" }.getCheckRepository() },
                )
            )
            return PersonComponent(
                PersonPresentationFactory(
                    PersonPresentationProviders(
                        InstanceFactory.create<PersonStore.Factory>(personFactory) as InstanceFactory<*>,
                        Provider { PersonPresenter() },
                    )
                )
            )
        }
    }
}
