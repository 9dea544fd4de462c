package ru.dalvoza.domain.task.shipping.unpack

/**
 * How an item came out of an unpacked shipping package: whole, or damaged.
 */
enum class ShippingUnpackedItemState {
    DONE,
    DAMAGED,
}
