package ru.dalvoza.presentation.model

/** A product's promotion link as the card shows it. */
data class PromotionLinkView(val url: String)
