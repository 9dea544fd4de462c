package ru.dalvoza.stories.ui

import androidx.compose.runtime.MutableIntState

/**
 * Функция, устанавливающая состояние плеера контента
 * integer playerState - номер состояния плеера
 */
fun playerStateUpdater(playerState: MutableIntState): (Int) -> Unit = { playerState.intValue = it }
