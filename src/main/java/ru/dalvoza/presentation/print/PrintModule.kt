package ru.dalvoza.presentation.print

import javax.inject.Provider

/** Hands out a print adapter factory that downloads documents through the common repository. */
class PrintModule : Provider<PrintDocumentAdapterFactory> {
    override fun get() = PrintDocumentAdapterFactory()
}
