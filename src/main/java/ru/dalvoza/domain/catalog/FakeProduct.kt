package ru.dalvoza.domain.catalog

/** A sample product for the design system's previews: the screens' preview product, with bonuses. */
fun fakeProduct(): Product = ProductFixtures.previewProduct().copy(bonuses = 52.0)
