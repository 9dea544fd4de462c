/*
 * Leaves the pick screen through the router's Back command. If the fragment has a target fragment,
 * it then gives that target an OK result carrying the completion type and the presenter's task
 * action.
 */
package ru.dalvoza.retail.presentation.tasks.collecting.pick

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import app.navigation.ExitCommand

class CompleteTaskRunnable(
    private val fragment: CollectPickProductFragment,
    private val completeType: TaskCompleteType
) :
    Runnable {

    override fun run() {
        // Read before the Back command executes; the result is delivered only afterwards.
        val targetFrag: Fragment? = fragment.targetFragment
        fragment.findRouter()
            .execute(ExitCommand.Back)
        if (targetFrag != null) {
            val intent = Intent()
                .putExtra(
                    "extra.TASK_COMPLETE_TYPE",
                    completeType
                )
                .putExtra("extra.TASK_ACTION", fragment.presenter.getTaskAction())
            // Sent by calling onActivityResult directly with the fragment's targetRequestCode;
            // without a target no result is sent.
            targetFrag.onActivityResult(fragment.targetRequestCode, Activity.RESULT_OK, intent)
        }

    }

}
