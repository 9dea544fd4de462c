/*
 * MVIKotlin store contract for changing a person's name. Its state is Initial, Ready with the
 * person and name suggestions, or Error. ChangeName is the intent that does work, and
 * NameChangeLabelDone is the only label.
 */
package ru.dalvoza.domain

import com.arkivanov.mvikotlin.core.store.Store
import kotlinx.collections.immutable.ImmutableList
import ru.dalvoza.PersonResult
import namesuggestion.NameSuggestion

public interface NameChangeStore :
    Store<NameChangeStore.NameChangeIntent, NameChangeStore.NameChangeState, NameChangeStore.NameChangeLabel> {
    /**
     * Not sealed, so a when over the state needs an else branch.
     */
    public interface NameChangeState {
        public object Initial : NameChangeState

        public data class Ready(
            public val person: PersonResult,
            public val nameSuggestions: ImmutableList<NameSuggestion>,
        ) : NameChangeState

        /**
         * Keeps the state that was current beside the cause, so an Error can wrap any state,
         * including another Error.
         */
        public data class Error(
            public val previousState: NameChangeState,
            public val error: Throwable,
        ) : NameChangeState

    }

    public sealed interface NameChangeIntent {
        public object NameChangeNoOp : NameChangeIntent

        public data class ChangeName(
            public val person: PersonResult,
        ) : NameChangeIntent

    }

    public sealed interface NameChangeLabel {
        public object NameChangeLabelDone : NameChangeLabel

    }

}
