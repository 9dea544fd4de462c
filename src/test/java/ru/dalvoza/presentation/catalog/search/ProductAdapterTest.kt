/*
 * Checks that ProductAdapter, when binding a Category row, shows the category's name as the title
 * and a number taken from the category as the subtitle. The holder is created and bound directly,
 * with no list on screen.
 */
package ru.dalvoza.presentation.catalog.search

import android.app.Application
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.dalvoza.design.ViewFormatter
import ru.dalvoza.domain.catalog.Category

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductAdapterTest {

    @Test
    fun aCategoryRowShowsTheCategoryNameAsItsTitle() {
        val context = RuntimeEnvironment.getApplication()
        val adapter = ProductAdapter(context, ViewFormatter()) {}
        // The parent is a RecyclerView with a layout manager, the kind of parent
        // onCreateViewHolder receives in use.
        val holder = adapter.onCreateViewHolder(RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }) as ProductAdapter.ProductViewHolder
        val shoes = Category("7", null, "Обувь", null, 1, 3, 12, 0, true, "shoes", "", emptyList())

        // Bound with an empty payload list. The expected subtitle 3 is the sixth value passed to
        // Category, not the 1 before it or the 12 after it.
        adapter.bindItem(shoes, holder, emptyList())

        assertEquals("Обувь", holder.binding.name.text.toString())
        assertEquals("3", holder.binding.subtitle.text.toString())
    }
}
