package databinding

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import ru.dalvoza.navgroup.NavGroupsView

/**
 * Binding of the employee profile layout (ProfileAndroidView binds it by hand): the navigation
 * groups, the avatar and QR code, the name/position/e-mail/legal-entity rows, the workplace rows
 * with their expand control and the actions (assistant QR code, Pelnelin registration, technical
 * info, logout), all inside the pull-to-refresh layout.
 */
class ProfileEmployeeBinding(
    private val rootView: CoordinatorLayout,
    val navGroups: NavGroupsView,
    val gEmail: Group,
    val gExpandWorkplace: Group,
    val gRegion: Group,
    val gWorkplace: Group,
    val ivAvatar: ImageView,
    val ivQRCode: ImageView,
    val srlProfile: SwipeRefreshLayout,
    val tvAppointment: TextView,
    val tvAssistQRCode: TextView,
    val tvEmail: TextView,
    val tvExpandWorkplace: TextView,
    val tvFullName: TextView,
    val tvLogout: TextView,
    val tvLegalEntityType: TextView,
    val tvRegisterPelnelin: TextView,
    val tvSendTechInfo: TextView,
    val tvUserCode: TextView,
    val tvWorkplace: TextView,
) : ViewBinding {
    override fun getRoot(): CoordinatorLayout = rootView
}
