/*
 * Declares a product list component. It exposes its current state as a flow, a composable that
 * draws it, and commands that change segments, card size or sort order, or reset it. A nested
 * factory builds the default implementation from items, a sort order, filter parameters, a
 * component context and callbacks. The state type is a value holder with hand-written equality.
 */
package feature.companyswitcher

import com.arkivanov.decompose.ComponentContext
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.dalvoza.domain.catalog.Product
import kotlinx.collections.immutable.ImmutableList
import ru.dalvoza.domain.catalog.ProductFilterParams
import ru.dalvoza.domain.catalog.sort.ProductsSort
import ru.dalvoza.feature.catalog.product.list.DefaultProductListComponent
import kotlinx.coroutines.flow.StateFlow

interface ProductListComponent {

    val state: StateFlow<ProductListState>

    @Composable
    fun Content(modifier: Modifier)

    fun setSegments(segments: ImmutableList<String>)

    fun setLargeCard(isLargeCard: Boolean)

    fun sortBy(sortType: ProductsSort)

    fun reset()

    interface ProductListComponentFactory {
        fun create(
            items: List<*>,
            sortType: ProductsSort?,
            params: ProductFilterParams,
            componentContext: ComponentContext,
            failureHandler: (Product) -> Unit,
            offset: (product: Product, ratio: Float) -> Unit,
            sz: () -> Unit
        ): DefaultProductListComponent
    }

    class ProductListState(
        val segments: ImmutableList<String>,
        val sortType: ProductsSort,
        val isLargeCard: Boolean,
        val error: Throwable?,
        val isEmpty: Boolean
    ) {
        /**
         * Equality compares all five fields. StateFlow skips a new value that is equal to the
         * current one, so emitting a state with the same values does not notify collectors.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ProductListState) return false
            return segments == other.segments && sortType == other.sortType && isLargeCard == other.isLargeCard && error == other.error && isEmpty == other.isEmpty
        }

        /**
         * Folds the fields in declaration order with multiplier 31, and a null error contributes
         * 0. Fields equal under equals therefore give equal hashes.
         */
        override fun hashCode(): Int =
            ((((segments.hashCode() * 31 + sortType.hashCode()) * 31 + isLargeCard.hashCode()) * 31 + (error?.hashCode()
                ?: 0)) * 31) + isEmpty.hashCode()

        /**
         * Prints as State(segments=..., sortType=..., isLargeCard=..., error=..., isEmpty=...).
         */
        override fun toString(): String =
            StringBuilder("State(segments=").append(segments).append(", sortType=").append(sortType)
                .append(", isLargeCard=").append(isLargeCard).append(", error=").append(error)
                .append(", isEmpty=").append(isEmpty).append(')').toString()
    }
}
