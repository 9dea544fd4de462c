package navigation

/** The router the screens navigate with: app.navigation.RootCommand, under the name these files import. */
typealias AppRouter = app.navigation.RootCommand
