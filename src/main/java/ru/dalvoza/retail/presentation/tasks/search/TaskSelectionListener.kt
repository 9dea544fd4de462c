/*
 * On a task tap, sends the task to the target fragment as a RESULT_OK result under "extra.TASK",
 * then closes the sheet. Shop taps are ignored.
 */
package ru.dalvoza.retail.presentation.tasks.search

import android.app.Activity
import android.content.Intent
import ru.dalvoza.retail.presentation.tasks.collecting.TaskDelegate

class TaskSelectionListener(private val fragment: FoundTasksFragment) :
    TaskDelegate.TaskCallback {
    override fun onTaskClick(item: TaskDelegate.TaskItem) {
        // Without a target fragment the result is dropped, but the sheet still closes.
        fragment.targetFragment?.onActivityResult(
            fragment.targetRequestCode, Activity.RESULT_OK,
            Intent().putExtra("extra.TASK", item.task))

        fragment.closeSheet()
    }

    override fun onShopClick(item: TaskDelegate.TaskItem) {
    }
}
