package ru.dalvoza.product

/**
 * The mapper of a personal promotion to its label on the product screens. The screens take it as
 * a dependency; they build their labels themselves, so it has no members yet.
 */
class MapPersonalPromotionToPromotionLabelViewModel
