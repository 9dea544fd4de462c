/*
 * Shows the profile view inside a screen whose action bar SwitchActionBarFragment switches, with a
 * single action keyed "profile" that points at the profile view and its title. Before calling the
 * base onViewCreated, it sets the actions and configures the profile view. It marks the view as a
 * tab and hides its toolbar container.
 */
package ru.dalvoza.presentation.profile.employee

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import databinding.FragmentEmployeeProfileScreenBinding
import ru.dalvoza.presentation.base.LifecyclePresenter
import ru.dalvoza.R
import ru.dalvoza.presentation.base.SwitchActionBarFragment

class EmployeeProfileScreenFragment :
    SwitchActionBarFragment<LifecyclePresenter>(R.layout.fragment_employee_profile_screen) {

    override val toolbar: Toolbar? get() = view?.findViewById(R.id.toolbar)

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setActions(
            listOf(
                SwitchActionBarFragment.Action.ViewAction(
                    R.id.profile_view,
                    R.string.fragment_profile_title,
                    "profile"
                )
            )
        )
        val profileView = FragmentEmployeeProfileScreenBinding.bind(view).profileView
        // true is the forTab flag that EmployeeProfileFragment otherwise reads from its arguments.
        profileView.setInputArguments(ProfileAndroidView.InputArguments(true))
        // The screen provides its own action bar, so the profile toolbar container is hidden
        (ViewCompat.requireViewById<View>(profileView.views.root, R.id.toolbar).parent as View).visibility = View.GONE
        super.onViewCreated(view, savedInstanceState)
    }
}
