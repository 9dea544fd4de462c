/*
 * Builds the support case screen with the given error stored in its arguments.
 */
package ru.dalvoza

import android.os.Bundle
import ru.dalvoza.design.supportcase.SupportCaseFragment

class SupportCaseFactoryImpl : SupportCaseFactory {

    override fun createSupportCase(t: Throwable?): SupportCaseFragment {
        val fragment = SupportCaseFragment()
        val arguments = fragment.arguments ?: Bundle()
        // When t is null, the key holds null and the screen gets no error.
        arguments.putSerializable("ARG_THROWABLE", t)
        fragment.arguments = arguments
        return fragment
    }
}
