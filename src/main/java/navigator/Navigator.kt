package navigator

/** The navigation module of the pass-delivery graph (navigation.Navigator), as DordaNoFragment names it. */
typealias Navigator = navigation.Navigator
