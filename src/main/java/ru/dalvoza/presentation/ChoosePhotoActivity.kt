/*
 * Hosts ChoosePhotoFragment in a transparent, undimmed window with every transition turned off.
 * IntentFactory stores the source enum's name as an extra, and onCreate parses it back and hands
 * it to the fragment as screen_type.
 */
package ru.dalvoza.presentation

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.commit

class ChoosePhotoActivity : AppCompatActivity() {

    object IntentFactory {
        fun createIntent(context: Context, source: ChoosePhotoFragment.Source): Intent =
            Intent(context, ChoosePhotoActivity::class.java)
                .putExtra("extra.SOURCE", source.name)
    }

    override fun finish() {
        super.finish()
        // The exit also runs without a transition animation.
        overridePendingTransition(NO_TRANSITION, NO_TRANSITION)
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        window.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setDimAmount(0f)
            // window animation style resource
            setWindowAnimations(R.style.ca_pin_WindowAnimations_None)
            enterTransition = null
            exitTransition = null
        }
        overridePendingTransition(NO_TRANSITION, NO_TRANSITION)
        super.onCreate(savedInstanceState)
        // This runs only on first creation, because a recreated activity gets the tagged fragment
        // back from the manager. A missing extra throws RuntimeException, and an unknown name
        // fails in valueOf.
        if (savedInstanceState == null) {
            (intent.getStringExtra("extra.SOURCE")
                ?.let(ChoosePhotoFragment.Source::valueOf)
                ?: throw RuntimeException("Source required!")).let { source ->
                ChoosePhotoFragment().apply {
                    arguments = (arguments ?: Bundle()).apply {
                        putString("screen_type", source.name)
                    }
                }.let { fragment ->
                    supportFragmentManager.commit {
                        // The fragment is added by tag with no container, so it gets no place in a
                        // view layout.
                        add(fragment, "photo_fragment")
                    }
                }
            }
        }
    }

    companion object {
        const val NO_TRANSITION = 0
    }
}
