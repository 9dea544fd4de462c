package ru.dalvoza.feature.company.switcher.presentation

import app.observable.ObservableValue
import kotlinx.coroutines.flow.Flow

/**
 * Screen models come from models; navigation requests arrive through outputs.
 */
public interface CompanySwitcherComponent {

    public val outputs: Flow<Output>

    public val models: ObservableValue<ScreenState>

    public sealed interface Output {
        public data object Exit : Output
    }
}
