package app.common

import android.content.Context

/** A component bound to the app's [context], as the referral graph's ServiceFactory builds it (its id 4). */
class ContextScopedComponent(val context: Context)
