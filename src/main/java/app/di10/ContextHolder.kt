/*
 * Holds one Android context, with its getter kept under the JVM name getContext.
 */
package app.di10

import android.content.Context

class ContextHolder(@get:JvmName(name = "getContext")
val context: Context)
