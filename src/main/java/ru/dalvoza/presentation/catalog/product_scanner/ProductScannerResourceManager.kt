package ru.dalvoza.presentation.catalog.product_scanner

import android.content.Context
import ru.dalvoza.presentation.base.StringResolver

/**
 * The product scanner's string source; adds nothing to StringResolver beyond the context it takes.
 */
class ProductScannerResourceManager(context: Context) : StringResolver(context)
