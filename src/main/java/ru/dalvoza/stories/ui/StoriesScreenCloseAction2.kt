package ru.dalvoza.stories.ui

import androidx.compose.runtime.State

/**
 * Вызывает актуальный обработчик закрытия экрана историй.
 * Передаётся в [navigateToNextPage] по окончании пошагового прогресса.
 */
internal class ProgressCloseStoryScreenAction(
    private val lastOnCloseStoryScreen: State<() -> Unit>,
) : () -> Unit {
    /**
     * Reads the State on each call, so the latest close handler runs.
     */
    override fun invoke() {
        lastOnCloseStoryScreen.value()
    }
}
