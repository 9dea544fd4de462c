/*
 * Single-method callback that receives a new integer position.
 */
package video.player

interface PositionListener {
    fun onPositionChanged(position: Int)
}
