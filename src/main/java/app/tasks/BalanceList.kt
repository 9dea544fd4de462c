package app.tasks

/** Splits the balance into one single-unit balance per item of its quantity. */
fun Balance.expandByQuantity(): ArrayList<Balance> {
    // Quantity 3 gives three copies with quantity 1. Zero or a negative quantity gives an empty
    // list.
    return (0 until quantity)
        .map { Balance(id, barcode, 1, price, discountPrice) }
        .toCollection(ArrayList())
}
