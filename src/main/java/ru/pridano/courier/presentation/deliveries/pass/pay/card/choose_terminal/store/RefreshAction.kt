/*
 * Rx Action whose run dispatches a StateChanged message to Empty through the executor and then
 * triggers the Refresh action.
 */
package ru.pridano.courier.presentation.deliveries.pass.pay.card.choose_terminal.store

class RefreshAction(
    val executor: ChooseTerminalStoreFactory.ExecutorImpl
) : io.reactivex.functions.Action {

    override fun run() = with(executor) {
        dispatch(
            ChooseTerminalStoreFactory.Message2.StateChanged(
                newState = ChooseTerminalStore.State.Empty,
            )
        )

        // Issued only after the Empty dispatch above, within the same run call.
        executeAction(ChooseTerminalStoreFactory.Action.Refresh)
    }

}
