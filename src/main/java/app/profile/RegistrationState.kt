/*
 * Parcelable registration states: an idle singleton, or a pending state that carries a string.
 */
package app.profile

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface RegistrationState : Parcelable {
    @Parcelize
    object Idle : RegistrationState

    @Parcelize
    class Pending(val state: String) : RegistrationState
}
