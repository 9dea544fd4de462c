/*
 * Contract for building a support case screen from an optional error.
 */
package ru.dalvoza

import ru.dalvoza.design.supportcase.SupportCaseFragment

interface SupportCaseFactory {
    fun createSupportCase(t: Throwable?): SupportCaseFragment
}
