package promotion

/** The product slider options of app.promotion, under the name these files import. */
typealias ProductSliderOptions = app.promotion.ProductSliderOptions
