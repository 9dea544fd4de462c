package ru.dalvoza.domain.delivery

/**
 * A delivery action was asked for while no delivery is selected.
 */
class CurrentDeliveryNotSetException : IllegalStateException("Current delivery is not set")
