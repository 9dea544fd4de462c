/*
 * The three states of a logout: in progress, done, or failed with its cause.
 */
package ru.dalvoza.retail.presentation.main.session

sealed class CustomerSessionState {

    object Ready : CustomerSessionState()

    object Loading : CustomerSessionState()

    class Error(val throwable: Throwable) : CustomerSessionState()

}
