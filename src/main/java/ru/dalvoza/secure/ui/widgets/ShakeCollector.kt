/*
 * Turns each true value from a Boolean flow into a horizontal shake on the Animatable it is given,
 * while false does nothing.
 */
package ru.dalvoza.secure.ui.widgets

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import kotlinx.coroutines.flow.FlowCollector

class ShakeCollector(
    private val animatable: Animatable<Float, AnimationVector1D>

) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        shake(value)
    }

    private suspend fun shake(value: Boolean) {
        if (value) {
            // Eleven swings run, starting and ending at +6 on the even indexes, and then the last
            // call returns to rest with the default spring.
            repeat(11) {
                val targetValue = if ((it % 2) == 0) 6f else -6f

                val finiteAnimationSpec = spring<Float>(stiffness = 100000f)

                animatable.animateTo(targetValue, animationSpec = finiteAnimationSpec)
            }
            animatable.animateTo(0f)
        }
    }
}
