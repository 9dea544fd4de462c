/*
 * Resolves string resources through a StringResolver built on the given Context.
 */
package ru.dalvoza.retail.presentation.tasks.issuing

import android.content.Context
import ru.dalvoza.presentation.base.StringResolver

class IssuingResourceManager(
    context: Context
) : StringResolver(context)
