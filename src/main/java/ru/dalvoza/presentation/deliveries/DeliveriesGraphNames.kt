package ru.dalvoza.presentation.deliveries

/*
 * The names the deliveries screens' hand-built graphs (DeliveriesFragment and
 * DeliveryDetailsFragment onAttach) give to the presenters' arguments. Each stands for the class
 * the presenter takes at that position.
 */

/** DeliveriesPresenter's second argument: the list toggler, built from the context. */
typealias DeliveriesResources = ExpandableListToggler

/** DeliveriesPresenter's last argument: the screen's context holder, built from the context. */
typealias NotificationSettingsChecker = DeliveriesContext

/** DeliveriesPresenter's third argument: the selection notifier the delivery screens share. */
object DeliveriesSorting {
    val DEFAULT: DeliverySelectionNotifier
        get() = DeliverySelectionHub.shared
}

/** The selection notifier the delivery screens share, as DeliveryDetailsFragment reads it. */
val deliveriesUpdates: DeliverySelectionNotifier
    get() = DeliverySelectionHub.shared
