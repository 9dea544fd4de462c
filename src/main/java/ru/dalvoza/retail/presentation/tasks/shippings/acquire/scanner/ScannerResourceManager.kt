package ru.dalvoza.retail.presentation.tasks.shippings.acquire.scanner

import android.content.Context
import ru.dalvoza.presentation.base.StringResolver

/** The acquire scanner's string resources. */
class ScannerResourceManager(context: Context) : StringResolver(context)
