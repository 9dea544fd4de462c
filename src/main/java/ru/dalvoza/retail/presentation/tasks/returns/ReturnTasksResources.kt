/*
 * Resolves strings for the return-task screens from the given Android context.
 */
package ru.dalvoza.retail.presentation.tasks.returns

import android.content.Context
import ru.dalvoza.presentation.base.StringResolver

class ReturnTasksResources(context: Context) : StringResolver(context)
