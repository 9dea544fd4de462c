package navigation

/** Shows a dialog screen: app.navigation.ShowDialogCommand, under the name these files import. */
typealias ShowDialogCommand = app.navigation.ShowDialogCommand
