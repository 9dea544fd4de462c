/*
 * Hosts a ProfileAndroidView as the fragment's root view and forwards lifecycle events to it.
 * onViewCreated stores the view, gives it the fragment and the for_tab argument, sets up its
 * action bar and starts it. Later callbacks reach the view through the nullable profileView field,
 * so they do nothing before onViewCreated has run. The fragment's hidden state is passed to
 * setRefreshing.
 */
package ru.dalvoza.presentation.profile.employee

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import ru.dalvoza.presentation.base.LifecyclePresenter
import ru.dalvoza.R
import ru.dalvoza.presentation.base.ToolbarFragment

class EmployeeProfileFragment :
    ToolbarFragment<LifecyclePresenter>(R.layout.fragment_employee_profile) {

    var profileView: ProfileAndroidView? = null

    override val toolbar: Toolbar? get() = view?.findViewById(R.id.toolbar)

    override fun initToolbar() {
        val toolbar = this.toolbar
        (activity as? AppCompatActivity)?.let {
            it.setSupportActionBar(toolbar)
            // If the activity has no support action bar, this return leaves initToolbar without
            // touching the profile view.
            profileView?.setupActionBar(it.supportActionBar ?: return)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        profileView?.restoreState(savedInstanceState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        profileView?.setRefreshing(hidden)
    }

    override fun onResume() {
        super.onResume()
        // Reapplies the hidden state on resume, because onHiddenChanged fires only when that state
        // changes.
        profileView?.setRefreshing(isHidden)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing arguments bundle or key gives false.
        val forTab = arguments?.getBoolean("for_tab") ?: false
        val profileView = view as ProfileAndroidView
        this.profileView = profileView
        profileView.setContainerFragment(this)
        profileView.setInputArguments(ProfileAndroidView.InputArguments(forTab))

        (requireActivity() as AppCompatActivity).supportActionBar?.let {
            profileView.setupActionBar(it)
        }

        profileView.start()
    }
}
