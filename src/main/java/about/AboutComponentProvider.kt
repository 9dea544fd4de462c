/*
 * Exposes one factory, imported under the AboutPresenter alias, to implementing components.
 */
package about

import ru.dalvoza.pickup_point.about.presentation.AboutPickupPointComponent.Factory as AboutPresenter

interface AboutComponentProvider {
    val aboutPresenter: AboutPresenter
}
