/*
 * Public contract of the company switcher: one-off outputs such as Exit, plus the screen state to
 * render.
 */
package ru.dalvoza.feature.company.switcher.presentation

import com.arkivanov.decompose.value.Value
import kotlinx.coroutines.flow.Flow

public interface CompanySwitcherComponent {

    public val outputs: Flow<Output>

    public val models: Value<ScreenState>

    public sealed interface Output {
        public data object Exit : Output
    }
}
