package imageloading

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.bumptech.glide.request.transition.TransitionFactory

/** Glide's drawable cross-fade, as the transition factory Glide's transition options take. */
class CrossFadeTransitionFactory(
    private val crossFadeFactory: DrawableCrossFadeFactory,
) : TransitionFactory<Drawable> by crossFadeFactory
