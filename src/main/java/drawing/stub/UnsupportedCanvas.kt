/*
 * Implements M_2 with each shown override throwing UnsupportedOperationException, so an instance
 * can be passed where an M_2 is required but fails at the first call to any of these members.
 * Nothing is stored and no argument is read.
 */
package drawing.stub

import P.f_2
import androidx.compose.ui.graphics.M_2
import androidx.compose.ui.graphics.j0_2
import androidx.compose.ui.graphics.p0_2
import androidx.compose.ui.graphics.q0_2

/**
 * No state is held, so separate instances behave identically; callers must avoid these calls or
 * catch the exception.
 */
class UnsupportedCanvas : M_2 {

    override fun a() {
        throw UnsupportedOperationException()
    }

    override fun b(x: Float, y: Float) {
        throw UnsupportedOperationException()
    }

    override fun c(
        x1: Float,
        y1: Float,
        x2: Float,
        y2: Float,
        paint: p0_2
    ) {
        // The exception is thrown before the coordinates or the paint are looked at, so invalid
        // values raise the same error as valid ones.
        throw UnsupportedOperationException()

    }

    override fun n() {
        throw UnsupportedOperationException()
    }

    override fun l() {
        throw UnsupportedOperationException()
    }

    override fun g(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        startAngle: Float,
        sweepAngle: Float,
        paint: p0_2
    ) {
        throw UnsupportedOperationException()
    }

    override fun r() {
        throw UnsupportedOperationException()
    }

    override fun i(path: q0_2, mode: Int) {
        throw UnsupportedOperationException()
    }

    /**
     * The matrix array is neither read nor kept, so its length is never checked.
     */
    override fun s(matrix: FloatArray) {
        throw UnsupportedOperationException()
    }

    /**
     * None of the Long arguments is unpacked or checked; the call fails the same way whatever they
     * hold.
     */
    override fun d(
        image: j0_2,
        srcOffset: Long,
        srcSize: Long,
        dstOffset: Long,
        dstSize: Long,
        paint: p0_2
    ) {
        throw UnsupportedOperationException()

    }

    override fun e(
        image: j0_2,
        offset: Long,
        paint: p0_2
    ) {
        throw UnsupportedOperationException()
    }

    override fun u(
        radius: Float,
        center: Long,
        paint: p0_2
    ) {
        throw UnsupportedOperationException()
    }

    override fun o(
        topLeft: Long,
        size: Long,
        paint: p0_2
    ) {
        throw UnsupportedOperationException()
    }

    override fun v(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        startAngle: Float,
        sweepAngle: Float,
        paint: p0_2
    ) {
        throw UnsupportedOperationException()

    }

    override fun k(
        path: f_2,
        paint: p0_2
    ) {
        throw UnsupportedOperationException()
    }

    override fun h(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        color: Int
    ) {
        throw UnsupportedOperationException()

    }

    override fun t(
        path: q0_2,
        paint: p0_2
    ) {
        throw UnsupportedOperationException()
    }

    /**
     * Even this single-value member has no fallback and throws like the rest.
     */
    override fun p(value: Float) {
        throw UnsupportedOperationException()
    }

    override fun j(x: Float, y: Float) {
        throw UnsupportedOperationException()
    }
}
