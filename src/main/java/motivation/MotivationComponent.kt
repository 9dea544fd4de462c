package motivation

import ru.dalvoza.main.presentation.DefaultMotivationViewModel

/**
 * The motivation screen's graph as MotivationInjector builds it: it hands out the factory of the
 * screen's view model.
 */
class MotivationComponent(private val viewModelFactory: DefaultMotivationViewModel.Factory) {

    fun transactionsFactory(): DefaultMotivationViewModel.Factory = viewModelFactory
}
