/*
 * Gives the code screen a string resolver bound to a Context and adds nothing to its base class.
 */
package ru.dalvoza.code_scanner.presentation.code

import android.content.Context
import ru.dalvoza.presentation.base.StringResolver

class CodeScreenPresenter(context: Context) : StringResolver(context)
