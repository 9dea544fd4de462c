package ru.dalvoza.presentation.profile.employee

/**
 * Error callback that passes every throwable straight to the given profile view.
 */
internal class ShowErrorOnLogoutFunction(
    private val view: EmployeeProfileView
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) = view.showError(e)

}
