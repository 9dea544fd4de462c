package ru.pridano.courier.presentation.deliveries.pass.pay.card.choose_terminal.store

class RefreshAction(
    val executor: ChooseTerminalStoreFactory.ExecutorImpl
) : io.reactivex.functions.Action {

    override fun run() = with(executor) {
        dispatch(
            ChooseTerminalStoreFactory.Message2.StateChanged(
                state = ChooseTerminalStore.State.Empty,
            )
        )

        // Empty is dispatched first so stale devices are cleared before Refresh is published.
        publish(ChooseTerminalStoreFactory.Action.Refresh)
    }

}
