package ru.dalvoza.domain.delivery

/**
 * The deliveries list use case, under the name the deliveries screen's graph uses (it is what
 * DeliveriesPresenter takes at that position).
 */
typealias ObserveDeliveries = DeliveryOptionsUseCase
