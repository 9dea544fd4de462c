/*
 * Creates a new Handler bound to the main looper on each invocation.
 */
package ru.dalvoza.presentation.base.recyclerview.paging

import android.os.Handler
import android.os.Looper

private object PagingDelegationAdapterMainHandler : () -> Handler {

    override fun invoke(): Handler = Handler(Looper.getMainLooper())
}
