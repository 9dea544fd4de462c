package ru.dalvoza.domain

import ru.dalvoza.domain.profile.User
import app.delivery2.UserView
import ru.dalvoza.presentation.model.asView

/**
 * Stateless mapper, so the User-to-UserView conversion can be passed as a function.
 */
public object UserToViewFunction : (User) -> UserView {
    override fun invoke(user: User): UserView {
        return user.asView()

    }
}
