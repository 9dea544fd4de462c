package di

import javax.inject.Provider
import ru.dalvoza.location.domain.ResolveLocationIssuesOnUi
import ru.dalvoza.presentation.choose.map.AddressChooseMapPresenter
import ru.dalvoza.presentation.choose.map.ChooseMapHelper
import ru.dalvoza.presentation.choose.map.MapPresenterFactory

/**
 * Provides the address map's presenter (kind 1, the one kind the address chooser asks for) from
 * its factory, the map's strings and the location issue resolver.
 */
class MapPresenterProvider(
    private val presenterFactory: MapPresenterFactory,
    private val strings: Provider<*>,
    private val resolveLocationIssues: Provider<ResolveLocationIssuesOnUi>,
    private val kind: Int,
) : dagger.internal.Factory<AddressChooseMapPresenter> {
    override fun get(): AddressChooseMapPresenter = when (kind) {
        1 -> presenterFactory.create(strings.get() as ChooseMapHelper, resolveLocationIssues.get())
        else -> throw IllegalArgumentException("MapPresenterProvider: unknown kind $kind")
    }
}
