package di

/** Keeps the code scanner's component once built, so later scanner screens reuse it. */
object CodeScannerComponentHolder {

    lateinit var INSTANCE: CodeScannerComponent

    val isInitialized: Boolean
        get() = ::INSTANCE.isInitialized
}
