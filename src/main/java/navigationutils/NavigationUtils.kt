package navigationutils

import app.navigation.ForwardCommand2
import app.navigation.FragmentRoute
import app.navigation.RootCommand

/** Opens this route on [router] over the current screen; [clearStack] makes it the new root. */
fun FragmentRoute.subscribeWith(clearStack: Boolean, router: RootCommand) {
    router.dispatch(ForwardCommand2(this, clearStack))
}
