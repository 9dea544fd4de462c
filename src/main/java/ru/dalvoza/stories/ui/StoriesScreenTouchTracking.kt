package ru.dalvoza.stories.ui

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

/**
 * Отмечает состояние [isTouching] как `true` на время удержания касания
 * и сбрасывает в `false`, когда ожидание в [gestureScope] завершилось.
 *
 * @param gestureScope scope нажатия, в котором ожидается отпускание
 * @param offset точка касания (не используется)
 * @param isTouching флаг удержания касания, обновляемый корутиной
 */
internal suspend fun trackTouching(
    gestureScope: PressGestureScope,
    offset: Offset,
    isTouching: MutableState<Boolean>,
) {
    // Set before l0 suspends, so isTouching reads true for the whole wait.
    isTouching.value = true
    gestureScope.tryAwaitRelease()
    // Reached only after l0 returns normally.
    isTouching.value = false
}
