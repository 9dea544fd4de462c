package ru.dalvoza.retail.presentation.tasks.packaging.pack

import android.content.Context
import ru.dalvoza.presentation.base.StringResolver

/** Texts of the packing screen resolved with the given context; adds nothing to StringResolver. */
class PackResourceProvider(context: Context) : StringResolver(context)
