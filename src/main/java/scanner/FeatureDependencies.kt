/*
 * Groups the router, the scanner fragment that receives results, and the optional presenter a
 * feature is built with.
 */
package scanner

import androidx.fragment.app.Fragment
import app.navigation.RootCommand
import ru.dalvoza.code_scanner.presentation.code.CodeScannerFragment

class FeatureDependencies(
    
    val router: RootCommand,
    resultReceiver: CodeScannerFragment,
    val presentation: FeaturePresenter?
) {

    /**
     * Exposed only as a Fragment, so features see the scanner fragment only through the Fragment
     * API.
     */
    val resultReceiver: Fragment = resultReceiver
}
