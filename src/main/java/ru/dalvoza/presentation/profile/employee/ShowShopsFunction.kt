package ru.dalvoza.presentation.profile.employee

internal class ShowShopsFunction(
    private val view: EmployeeProfileView
) : (List<*>) -> Unit {
    /**
     * Shops are untyped here and handed to the view as received.
     */
    override fun invoke(shops: List<*>) = view.showShops(shops)

}
