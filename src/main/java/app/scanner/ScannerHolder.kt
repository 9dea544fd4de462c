/*
 * Holds one shared, nullable IssuingPickView; @Volatile makes assignments visible across threads.
 */
package app.scanner

import ru.dalvoza.presentation.problem.IssuingPickView

object ScannerHolder {

    @Volatile
    var factory: IssuingPickView? = null
}
