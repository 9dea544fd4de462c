package ru.dalvoza.stories.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold

@OptIn(ExperimentalMaterialApi::class)
internal object StoriesScreenSwipeStateLambda : (SwipeState, SwipeState) -> FractionalThreshold {
    override fun invoke(from: SwipeState, to: SwipeState): FractionalThreshold {
        // Ignores both states; every call returns a new threshold of 30% (StoriesScreen's swipe).
        return FractionalThreshold(0.3f)
    }
}
