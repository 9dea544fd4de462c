package ru.dalvoza.domain.catalog

/** A sample product for the design system's previews: an item with a discount and bonuses. */
fun fakeProduct(): Product = Product(
    id = "430024584933",
    code = "430024584933",
    article = "430024584933",
    name = "Sample product",
    title = "Sample product",
    barcode = null,
    price = 1045.0,
    oldPrice = 1149.5,
    discountPercent = 9.0,
    images = emptyList(),
    photos = emptyList(),
    description = null,
    bonuses = 52.0,
)
