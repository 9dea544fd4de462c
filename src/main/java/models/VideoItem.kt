package models

/** A video among the product card's media; [source] is its url, which the card's player plays. */
class VideoItem(val source: String)
