package ru.dalvoza.data.cart

/** One "pickup_now" entry of an answer: how many of a product (in a size) can be picked up now. */
typealias PickupNowDelivery = PickupQuantityResponse
