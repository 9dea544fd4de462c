package navigation

/** The root router of a screen (what Fragment.getRouter() returns), under the name these files import. */
typealias Router = app.navigation.RootCommand
