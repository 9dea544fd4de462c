package navigation

/** The navigation module of the pass-delivery scanner's graph; it holds no state. */
class Navigator
