package models

/** A product's review the card lists (`ProductView.showReviews`); its callers read no member. */
class Review
