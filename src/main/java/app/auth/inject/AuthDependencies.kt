package app.auth.inject

import ru.dalvoza.auth.presentation.NewAuthViewModelImpl

/** What the sign-in graph (AuthComponent) gives its screen: the view model's factory. */
interface AuthDependencies {
    fun getAuthViewModel(): NewAuthViewModelImpl.Factory
}
