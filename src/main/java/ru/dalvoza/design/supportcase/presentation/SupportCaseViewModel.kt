/*
 * Contract a view uses: it renders screenStates and reacts to one-off labels such as copy or share
 * requests for a case id.
 */
package ru.dalvoza.design.supportcase.presentation

import com.arkivanov.decompose.value.Value
import io.reactivex.Observable

interface SupportCaseViewModel {

    sealed interface Intent2 {

        data class CopySupportCaseId(val supportCaseId: String) : Intent2

        data class ShareSupportCaseId(val supportCaseId: String) : Intent2

        object Dismiss : Intent2
    }

    val labels: Observable<Intent2>
    val screenStates: Value<ScreenState>
}
