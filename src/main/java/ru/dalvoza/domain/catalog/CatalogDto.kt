package ru.dalvoza.domain.catalog

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.dalvoza.domain.common.Image

/**
 * A node of the catalog tree: a category with its sub-categories ([children]) and how the
 * catalog screen shows it ([displayType]).
 */
@Parcelize
data class CatalogDto(
    val id: String,
    val parentId: String?,
    val name: String,
    val image: Image?,
    val displayType: DisplayType,
    val slug: String?,
    val value: String?,
    val isTemplate: Boolean,
    val children: List<CatalogDto>,
) : Parcelable {

    /** How a node is shown; [cut] is how many children are shown before "more" (null: all). */
    sealed class DisplayType : Parcelable {
        /** A tile of its own. */
        @Parcelize
        data class Standalone(val cut: Int?) : DisplayType()

        /** A list of its children. */
        @Parcelize
        data class List(val cut: Int?) : DisplayType()

        /** A banner. */
        @Parcelize
        object Banner : DisplayType()

        /** A branch whose children are shown under it. */
        @Parcelize
        data class BrunchNode(val cut: Int?) : DisplayType()
    }
}
