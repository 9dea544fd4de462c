/*
 * Checks that a TaskDelegate with clickable set to false creates holders whose shop code view does
 * not take taps. The callback does nothing, because only the created view's state is checked,
 * never a click.
 */
package ru.dalvoza.retail.presentation.tasks.collecting

import android.app.Application
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.dalvoza.retail.presentation.tasks.utils.TaskFormatter

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TaskDelegateTest {

    @Test
    fun aListWithoutShopClicksLeavesTheShopCodeUntappable() {
        val context = RuntimeEnvironment.getApplication()
        val callback = object : TaskDelegate.TaskCallback {
            override fun onTaskClick(item: TaskDelegate.TaskItem) = Unit
            override fun onShopClick(item: TaskDelegate.TaskItem) = Unit
        }
        // clickable is set before onCreateViewHolder, so the created holder is the one that must
        // reflect it.
        val delegate = TaskDelegate(context, Glide.with(context), TaskFormatter(), callback).apply { clickable = false }
        // The parent is a RecyclerView with a layout manager, as onCreateViewHolder receives in
        // use.
        val holder = delegate.onCreateViewHolder(RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }) as TaskDelegate.Holder

        assertFalse("the shop code still takes taps", holder.binding.tvShopCode.isClickable)
    }
}
