package databinding

import android.view.View
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import ru.dalvoza.R
import ru.dalvoza.presentation.profile.employee.ProfileAndroidView

/** Binding of layout fragment_employee_profile_screen: the screen's toolbar and the profile view. */
class FragmentEmployeeProfileScreenBinding(
    private val rootView: View,
    val profileView: ProfileAndroidView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /** Binds an inflated fragment_employee_profile_screen; throws when the profile view is missing. */
        @JvmStatic
        fun bind(view: View): FragmentEmployeeProfileScreenBinding {
            val profileView = ViewBindings.findChildViewById<ProfileAndroidView>(view, R.id.profile_view)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.profile_view)
                )
            return FragmentEmployeeProfileScreenBinding(view, profileView)
        }
    }
}
