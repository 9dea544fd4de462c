package usecase

/**
 * The current-delivery id use case, under the name the deliveries screen's graph uses (it is what
 * DeliveriesPresenter takes at that position).
 */
typealias RefreshDeliveries = app.delivery3.DeliverySourceHolderC
