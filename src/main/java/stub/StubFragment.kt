package stub

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import ru.dalvoza.presentation.base.getTextValue

/**
 * Placeholder screen of a tab that the user's role does not open: shows only the tab title, given
 * as a TextValue under the "title" argument.
 */
class StubFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val title = arguments?.getTextValue("title")?.resolve(inflater.context).orEmpty()
        return TextView(inflater.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            gravity = Gravity.CENTER
            textSize = 20f
            text = title
        }
    }
}
