package ru.dalvoza.stories.ui

import androidx.compose.material.z_2

internal object StoriesScreenSwipeStateLambda : (SwipeState, SwipeState) -> z_2 {
    override fun invoke(from: SwipeState, to: SwipeState): z_2 {
        // Ignores both states; every call returns a new z_2 instance.
        return z_2()
    }
}
