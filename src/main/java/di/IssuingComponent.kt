package di

import ru.dalvoza.retail.presentation.tasks.issuing.IssuingOrderPresenter

/**
 * The order-issuing screens' component: hands out the factory of the issuing order presenter
 * (the order and the auto-submit flag vary per screen).
 */
interface IssuingComponent {

    fun issuingComponent(): IssuingScreens

    /** What the issuing screens are built from. */
    interface IssuingScreens {
        val router: IssuingPresenters
    }

    interface IssuingPresenters {
        val presenterFactory: IssuingOrderPresenter.Factory
    }
}
