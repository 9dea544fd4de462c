package app.promotion

/** The promotion banner, under the name the stories, home and banner-click code import. */
typealias Banner = promotion.Banner
