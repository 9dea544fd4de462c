package screen

/** A screen shown by a fragment: Cicerone's SupportAppScreen (stand-in in stubs/), under the name these files import. */
typealias SupportScreen = ru.terrakok.cicerone.android.support.SupportAppScreen
