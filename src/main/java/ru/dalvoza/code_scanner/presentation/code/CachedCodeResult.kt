package ru.dalvoza.code_scanner.presentation.code

import scanner.BasePresenter2 as CodeScannerInteractor

class CachedCodeResult(val codeParam: String, private val loader: (() -> String)?) : CodeScannerInteractor.TagProvider {

    private var cachedValue: String? = null

    override val tag: String get() = codeParam

    /** The entered or scanned code. */
    val code: String get() = codeParam

    // Loads the value once, then hands out a provider that returns the cached value
    fun asProvider(): (() -> String)? {
        val loader = loader ?: return null
        if (cachedValue == null) {
            cachedValue = loader()
        }
        return {
            requireNotNull(cachedValue)
        }
    }

}
