/*
 * A StringResolver built on a Context that adds no members of its own.
 */
package ru.dalvoza.retail.presentation.tasks.returns.details

import android.content.Context
import ru.dalvoza.presentation.base.StringResolver

class CollectingReturnTaskScannerBase(context: Context) : StringResolver(context) {
}
