package models

/** A size the product card offers (`ProductView.showSize`, `showSizeOptions`); its callers read no member. */
class SizeOption
