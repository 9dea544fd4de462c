package activity

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the app's activities. An AppCompatActivity, so screens get the support fragment manager,
 * the support action bar and onResumeFragments.
 */
abstract class BaseActivity : AppCompatActivity()
