package ru.dalvoza.shops

import android.content.Context
import ru.dalvoza.presentation.base.StringResolver

/** The shops screen's string source (ShopsContextProvider builds one per get()). */
class SearchScannerPresenter(context: Context) : StringResolver(context)
