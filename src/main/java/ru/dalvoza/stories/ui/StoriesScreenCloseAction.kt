package ru.dalvoza.stories.ui

import androidx.compose.runtime.State

/**
 * Вызывает актуальный обработчик закрытия экрана историй.
 * Передаётся в [navigateToNextPage] при нажатии у правого края экрана.
 */
internal class TapCloseStoryScreenAction(
    private val lastOnCloseStoryScreen: State<() -> Unit>,
) : () -> Unit {
    /**
     * Reads the State on each call, so the latest close handler runs.
     */
    override fun invoke() {
        lastOnCloseStoryScreen.value()
    }
}
