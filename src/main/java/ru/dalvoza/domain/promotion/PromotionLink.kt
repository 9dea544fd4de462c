package ru.dalvoza.domain.promotion

/** The link of a product's promotion (the card shows it as a [ru.dalvoza.presentation.model.PromotionLinkView]). */
class PromotionLink(val url: String)
