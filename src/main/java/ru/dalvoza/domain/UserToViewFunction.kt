package ru.dalvoza.domain

import ru.dalvoza.domain.profile.User
import app.delivery2.UserView

/**
 * Stateless mapper, so the User-to-UserView conversion can be passed as a function.
 */
public object UserToViewFunction : (User) -> UserView {
    override fun invoke(user: User): UserView {
        return user.asView()

    }
}

/** The user's name and phone as the e-mail subject needs them. */
private fun User.asView() = UserView(firstName = firstName, lastName = lastName, phone = phone)
