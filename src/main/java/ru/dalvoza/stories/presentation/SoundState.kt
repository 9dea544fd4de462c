package ru.dalvoza.stories.presentation

/**
 * Whether story videos play with sound. [key] is carried along unchanged (the screen passes 0).
 */
sealed class SoundState {
    abstract val key: Int

    /** The player volume for this state: 0 when muted, full when not. */
    abstract fun volume(): Float

    data class Muted(override val key: Int) : SoundState() {
        override fun volume(): Float = 0f
    }

    data class Unmuted(override val key: Int) : SoundState() {
        override fun volume(): Float = 1f
    }
}
