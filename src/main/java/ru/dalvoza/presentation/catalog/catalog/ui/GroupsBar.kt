/*
 * Renders a horizontally scrolling row of red rounded buttons, one per category in the given
 * order, and each button passes its own category to onCategoryClick.
 */
package ru.dalvoza.presentation.catalog.catalog.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import ru.dalvoza.domain.catalog.Category
import ru.pridano.design.compose.QaButtonRounded
import ru.pridano.design.compose.QaButtonRoundedStyle

@Composable
fun GroupsBar(
    categories: ImmutableList<Category>,
    onCategoryClick: (Category) -> Unit,
    modifier: Modifier = Modifier
) {
    val allCategory = Category(
        id = "", subtitle = null, name = "Все", image = null, level = 0, sortOrder = 0, productCount = 0,
        position = 0, isActive = true, slug = "", shareText = "", children = emptyList()
    )
    // The 16 dp horizontal content padding insets the first and last buttons from the row edges.
    LazyRow(modifier = modifier.fillMaxWidth(), contentPadding = PaddingValues(horizontal = 16.dp, vertical = 2.dp)){
        // Spacing comes from end padding: with three categories, indices 0 and 1 get 8 dp and
        // index 2 gets 0 dp, so nothing is added after the last button.
        itemsIndexed(categories){index: Int, category: Category ->
            QaButtonRounded(
                style = QaButtonRoundedStyle.red,
                text = category.name,
                false,
                onClick = { onCategoryClick(category) },
                modifier = Modifier.padding(end = if(index < categories.size - 1)8.dp else 0.dp)
            )
        }
    }
}
