package ru.dalvoza.domain.promotion

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import promotion.Banner
import promotion.BannerPlaceData

/**
 * One place of banners on the home screen: its banners, the size ratio of its images, the
 * extra data of its layout and how it is laid out ([placeType]).
 */
data class BannerPlace(
    val id: String,
    val name: String,
    val banners: ImmutableList<Banner>,
    val heightRatio: Int,
    val widthRatio: Int,
    val data: BannerPlaceData?,
    val placeType: PlaceType,
) {
    enum class PlaceType {
        SINGLE,
        FOUR_COLUMNS_SLIDER,
        THREE_COLUMNS_SLIDER,
        SMALL_SLIDER,
        FOUR_COLUMNS_TAILS,
        THREE_COLUMNS_TAILS,
        STORIES,
        CAROUSEL,
        SLIDER,
        PRODUCTS_SLIDER,
        TAGS,
    }

    /** The grid's column weight of each banner, in banner order (2: a full row, 1: half a row). */
    data class Weights(val values: List<Int>)

    /** The grid of the place's data; null when the place has none. */
    val weights: Weights?
        get() = data?.grid?.takeIf { it.isNotEmpty() }?.let { Weights(it) }

    /**
     * The banners in rows: with a grid, a row is filled until its weights make a full row (2);
     * without one, four banners make a row.
     */
    val rows: List<ImmutableList<Banner>>
        get() {
            val grid = weights?.values ?: return banners.chunked(COLUMNS).map { it.toImmutableList() }
            val rows = mutableListOf<ImmutableList<Banner>>()
            var row = mutableListOf<Banner>()
            var filled = 0
            banners.forEachIndexed { index, banner ->
                row += banner
                filled += grid.getOrNull(index) ?: FULL_ROW
                if (filled >= FULL_ROW) {
                    rows += row.toImmutableList()
                    row = mutableListOf()
                    filled = 0
                }
            }
            if (row.isNotEmpty()) rows += row.toImmutableList()
            return rows
        }

    private companion object {
        const val COLUMNS = 4
        const val FULL_ROW = 2
    }
}
