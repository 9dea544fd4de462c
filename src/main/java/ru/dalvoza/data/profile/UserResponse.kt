package ru.dalvoza.data.profile

/** The user as saved on the device: the back end's profile form. */
typealias UserResponse = ProfileResponse

/**
 * A saved user in the back end's profile form; [registrationState] is the registration's state,
 * "Idle" (the waiting-for-approval state's own name) stored as the back end's "ON_APPROVAL".
 */
fun UserResponse(
    id: String?,
    gender: String,
    middleName: String?,
    firstName: String?,
    lastName: String?,
    phone: String?,
    email: String?,
    registrationState: String?,
    pendingEmail: String?,
    birthday: String?,
    balance: String?,
    balanceUpdateDate: String?,
    level: ProfileLevel?,
    products: List<String>?,
): ProfileResponse = ProfileResponse(
    id = id,
    gender = gender,
    firstName = firstName,
    middleName = middleName,
    lastName = lastName,
    phone = phone,
    email = email,
    state = if (registrationState == "Idle") "ON_APPROVAL" else registrationState,
    pendingEmail = pendingEmail,
    birthday = birthday,
    balance = balance,
    balanceUpdateDate = balanceUpdateDate,
    products = products,
    level = level,
)
