package ru.dalvoza.auth.router

import androidx.fragment.app.Fragment
import app.navigation.RootCommand

/** Lets a screen ask the customer to sign in and learn how the sign-in ended. */
interface CustomerAuthFlowRouter {

    /** Opens the customer sign-in dialog through [router]. */
    fun open(router: RootCommand)

    /** [listener] receives how the sign-in opened by [open] ended. */
    fun observe(fragment: Fragment, listener: (ResultState) -> Unit)
}
