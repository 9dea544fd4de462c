/*
 * Replaces any open "app_update_cancelled" sheet with a fresh AlertBottomSheetFragment that has a
 * title, a message, a cancel button and a positive button labelled with
 * R.string.app_update_open_google_play. The order of steps matters: flush pending transactions,
 * dismiss the old DialogFragment, flush again, then build the new sheet and show it under the same
 * tag. It works on the activity's FragmentManager, so it must run on the main thread.
 */
package io.galnorex

import androidx.fragment.app.DialogFragment
import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment

/**
 * Показывает диалог, когда пользователь отменил обновление приложения
 */
class ShowAppUpdateCancelledTask(
    val activity: NavigationActivity
) : Runnable {

    override fun run() {
        // A sheet whose show() is still pending is added now, so that the lookup below finds it.
        activity.supportFragmentManager.executePendingTransactions()
        val isDialogExists = activity.supportFragmentManager.findFragmentByTag("app_update_cancelled") as? DialogFragment != null
        // Если прошлый диалог еще не был закрыт, то закрываем
        if (isDialogExists) {
            (activity.supportFragmentManager.findFragmentByTag(
                "app_update_cancelled"
            ) as DialogFragment).dismissAllowingStateLoss()
        }
        // Runs the dismissal now, so the old sheet is gone before the new one is shown with the
        // same tag.
        activity.supportFragmentManager.executePendingTransactions()
        val alertDialogFragment = AlertBottomSheetFragment()
        AlertBottomSheetFragment.setTitle(
            alertDialogFragment,
            activity.getString(R.string.app_update_cancel_dialog_title)
        )
        AlertBottomSheetFragment.setMessage(
            alertDialogFragment,
            activity.getString(R.string.app_update_canceled_dialog_message)
        )
        AlertBottomSheetFragment.setNegativeButton(
            alertDialogFragment,
            activity.getString(R.string.dialog_cancel)
        )
        AlertBottomSheetFragment.setPositiveButton(
            alertDialogFragment,
            activity.getString(R.string.app_update_open_google_play)
        )
        AlertBottomSheetFragment.setCancelable(alertDialogFragment)
        // Clears the target fragment and leaves only the request code 100 on the sheet.
        alertDialogFragment.setTargetFragment(
            null,
            100
        )
        alertDialogFragment.show(
            activity.supportFragmentManager,
            "app_update_cancelled"
        )
    }
}
