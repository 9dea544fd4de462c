package navigation

/** Opens a screen on top of the current one (or as the new root when clearStack): app.navigation.ForwardCommand2, under the name these files import. */
typealias ForwardCommand = app.navigation.ForwardCommand2
