package models

/** A product's option the card shows (its colour, its stock status: `ProductView`); its callers read no member. */
class ProductOption
