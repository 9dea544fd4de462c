package ru.dalvoza.presentation.profile.employee

import android.content.Context
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.navigation.RootCommand
import ru.dalvoza.code_scanner.presentation.code.QRCodeFragment
import ru.dalvoza.domain.profile.employee.Employee
import ru.dalvoza.presentation.base.AbsBaseFragment
import ru.dalvoza.presentation.base.SwitchActionBarFragment
import ru.dalvoza.presentation.base.ScreenParams
import ru.dalvoza.presentation.base.TextValue
import ru.dalvoza.presentation.profile.employee.ProfileContract.Presenter.GetUserStrategy
import scanner.CodeScannerFactory
import kotlin.math.roundToInt

/** A pull to refresh reloads the employee as a manual refresh. */
class ProfileRefreshListener(
    private val presenter: EmployeeProfilePresenter,
) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        presenter.executeGetUser(GetUserStrategy.MANUAL_REFRESH)
    }
}

/** [dp] in whole pixels of this context's display. */
internal fun Context.dpToPxInt(dp: Float): Int = (dp * resources.displayMetrics.density).roundToInt()

/** The router of the screen that hosts the fragment (see AbsBaseFragment.findRouter). */
internal val AbsBaseFragment<*>.router: RootCommand
    get() = findRouter()

/** The QR code dialog of [code], titled with [params]' title. */
internal fun CodeScannerFactory.createQrCodeScreen(
    params: ScreenParams,
    code: String,
    actionButtonText: TextValue?,
): QRCodeFragment = newQrCode(TextValue(params.titleRes), code, actionButtonText)

/** The employee's photo address (null when there is none). */
internal val Employee.avatarUrl: String?
    get() = avatar

/** The employee's position. */
internal val Employee.appointment: String
    get() = position

/** The employee's personal code (the login), shown as text and as a QR code. */
internal val Employee.code: String
    get() = username

/** Sets what the fragment opened the profile view with. */
fun ProfileAndroidView.setInputArguments(arguments: ProfileAndroidView.InputArguments) {
    inputArguments = arguments
}

/** Sets the screens a SwitchActionBarFragment switches between (its actions). */
internal fun SwitchActionBarFragment<*>.setActions(actions: List<SwitchActionBarFragment.Action>) {
    this.actions = actions
}
