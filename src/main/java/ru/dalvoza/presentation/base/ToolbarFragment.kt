/*
 * Fragment base with a toolbar that keeps its action bar title in its arguments bundle and
 * reapplies it whenever the fragment becomes visible. setActionBarTitle2 saves a title and applies
 * it at once if the fragment is shown. onViewCreated and onHiddenChanged call initToolbar and then
 * restore the saved title, so the title persists across show and hide switches. The host activity
 * must be an AppCompatActivity, or the casts throw.
 */
package ru.dalvoza.presentation.base

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

abstract class ToolbarFragment<P : LifecyclePresenter> : AbsBaseFragment<P> {
    companion object {
        private const val ARG_ACTION_BAR_TITLE = "action_bar_title"
    }

    constructor() : super()

    constructor(@LayoutRes layoutId: Int) : super(layoutId)

    abstract val toolbar: Toolbar?

    abstract fun initToolbar()

    fun setActionBarTitle2(title: String?) {
        runWhenResumed(Runnable {
            // Arguments are created when absent so that the title can be restored later.
            val args = arguments ?: Bundle().also { arg -> arguments = arg }
            args.putString(ARG_ACTION_BAR_TITLE, title)
            // While the fragment is hidden, the title is only stored; it is applied when the
            // fragment is shown.
            if (!isHidden && activity != null) {
                val activity = requireActivity() as AppCompatActivity
                activity.supportActionBar?.title = title
            }
        })
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            initToolbar()
            // With no saved title, the bar keeps whatever title it already has.
            arguments?.getString(ARG_ACTION_BAR_TITLE)?.let { title ->
                val activity = requireActivity() as AppCompatActivity
                activity.supportActionBar?.title = title
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!isHidden) {
            initToolbar()
            arguments?.getString(ARG_ACTION_BAR_TITLE)?.let { title ->
                val activity = requireActivity() as AppCompatActivity
                activity.supportActionBar?.title = title
            }
        }
    }
}
