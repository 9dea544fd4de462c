/*
 * Rx Action that, when run, has the given executor dispatch a StateChanged message switching the
 * store state to Searching.
 */
package ru.pridano.courier.presentation.deliveries.pass.pay.card.choose_terminal.store

class SearchingAction(
    val executor: ChooseTerminalStoreFactory.ExecutorImpl
) : io.reactivex.functions.Action {

    override fun run() = with(executor) {
        dispatch(
            ChooseTerminalStoreFactory.Message2.StateChanged(
                newState = ChooseTerminalStore.State.Searching,
            )
        )
    }

}
