package ru.dalvoza.stories.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold as z_2

@OptIn(ExperimentalMaterialApi::class)
internal object StoriesScreenSwipeStateLambda : (SwipeState, SwipeState) -> z_2 {
    override fun invoke(from: SwipeState, to: SwipeState): z_2 {
        // Ignores both states; every call returns a new threshold of 30% (StoriesScreen's swipe).
        return z_2(0.3f)
    }
}
