package ru.dalvoza.retail.presentation.tasks.returns.details

import android.content.Context
import ru.dalvoza.presentation.base.StringResolver

/** Texts of the return details screen resolved with the given context; adds nothing to StringResolver. */
class ReturnDetailsResourceProvider(context: Context) : StringResolver(context)
