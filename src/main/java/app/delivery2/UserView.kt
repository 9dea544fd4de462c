package app.delivery2

/**
 * The signed-in user as the navigation-group screen uses it (the e-mail subject is built from
 * last name, first name and phone). Only the fields its callers read.
 */
data class UserView(
    val firstName: String,
    val lastName: String,
    val phone: String?,
)
