/*
 * Precomputes a 101-entry table from two cubic curves and answers fraction queries by linear
 * interpolation in it. The companion init fills a once, when the class loads. a(fraction) then
 * reads two neighbouring entries and returns the interpolated value and its slope as a
 * FlingResult.
 */
package androidx.compose.animation

class b_2 {
    class FlingResult(
        @JvmField val distanceCoefficient: Float,
        @JvmField val velocityCoefficient: Float
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is FlingResult) {
                return false
            }
            // compareTo instead of == makes NaN equal to NaN and tells 0.0f apart from -0.0f,
            // matching Float.hashCode.
            if (distanceCoefficient.compareTo(other.distanceCoefficient) != 0) {
                return false
            }
            return velocityCoefficient.compareTo(other.velocityCoefficient) == 0
        }

        override fun hashCode(): Int {
            val result = distanceCoefficient.hashCode() * 31
            return velocityCoefficient.hashCode() + result
        }

        override fun toString(): String {
            return a_2.c(
                StringBuilder("FlingResult(distanceCoefficient=").append(distanceCoefficient)
                    .append(", velocityCoefficient="),
                velocityCoefficient,
                ')'
            )
        }
    }

    companion object {
        @JvmField
        val a: FloatArray = FloatArray(101)

        init {
            val times = FloatArray(101)
            var lower = 0.0f
            var timeLower = 0.0f
            // lower is not reset between targets: the targets rise, so each search may start from
            // the bound left by the previous one.
            for (i in 0 until 100) {
                val target = i.toFloat() / 100
                // Bisection over the curve parameter until the sampled value matches the target.
                var upper = 1.0f
                var t = 0.0f
                var oneMinusT = 0.0f
                var weight = 0.0f
                var cube = 0.0f
                while (true) {
                    t = (upper - lower) / 2.0f + lower
                    oneMinusT = 1.0f - t
                    weight = t * 3.0f * oneMinusT
                    cube = t * t * t
                    // x(t) = 3t(1-t)²·0.175 + 3t²(1-t)·0.35 + t³ in factored form; it is 0 at t=0
                    // and 1 at t=1.
                    val x = (t * 0.35000002f + oneMinusT * 0.175f) * weight + cube
                    if (Math.abs(x - target) < 1e-05) {
                        break
                    }
                    if (x > target) {
                        upper = t
                        continue
                    }
                    lower = t
                }
                // Stores the second curve, 3t(1-t)²·0.5 + 3t²(1-t) + t³, at the t just found, so a
                // maps evenly spaced x-samples to this curve.
                a[i] = (oneMinusT * 0.5f + t) * weight + cube

                var timeUpper = 1.0f
                var s = 0.0f
                var oneMinusS = 0.0f
                var weightS = 0.0f
                var cubeS = 0.0f
                while (true) {
                    s = (timeUpper - timeLower) / 2.0f + timeLower
                    oneMinusS = 1.0f - s
                    weightS = s * 3.0f * oneMinusS
                    cubeS = s * s * s
                    val y = (oneMinusS * 0.5f + s) * weightS + cubeS
                    if (Math.abs(y - target) < 1e-05) {
                        break
                    }
                    if (y > target) {
                        timeUpper = s
                        continue
                    }
                    timeLower = s
                }
                times[i] = (s * 0.35000002f + oneMinusS * 0.175f) * weightS + cubeS
            }
            times[100] = 1.0f
            // The last entry is set directly, since the loop covers only targets 0.00 to 0.99.
            a[100] = 1.0f
        }

        @JvmStatic
        fun a(fraction: Float): FlingResult {
            val scale = 100f
            val index = (scale * fraction).toInt()
            val velocity: Float
            val distance: Float
            // Example: fraction 0.253 gives index 25 (toInt truncates) and start 0.25. The slope
            // is (a[26] - a[25]) / 0.01, and the distance is a[25] + 0.003 * slope.
            if (index < 100) {
                val start = index / scale
                val next = index + 1
                val samples = a
                val startValue = samples[index]
                velocity = (samples[next] - startValue) / (next / scale - start)
                distance = J_2.d(fraction, start, velocity, startValue)
            } else {
                // Fractions of 1 or more land here and report the curve's end with zero velocity.
                distance = 1.0f
                velocity = 0.0f
            }
            return FlingResult(distance, velocity)
        }
    }
}
