/*
 * Holds an Android Context in a single public field.
 */
package context

import android.content.Context

class ContextHolder(
  @JvmField val context: Context
)
