/*
 * Kind 0 measures how many whole hours ago a package was first installed; any other kind checks a
 * list of permissions and wraps the outcome in a Completable.
 */
package app.device

import android.content.pm.PackageManager
import androidx.core.content.PermissionChecker
import fingerprint.InstallTimeCollector
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import io.reactivex.Completable
import ru.dalvoza.domain.device.permissions.error.PermissionNotGrantedException
import ru.dalvoza.uiaware.permissions.UiAwarePermissions as PermissionsManager

class PermissionCheckTask(val kind: Int, val target: Any, val argument: Any) :
    Callable<Any?> {
    override fun call(): Any =
        when (kind) {
            0 ->
                run {
                    val collector = target as InstallTimeCollector
                    // The entry's value is the package name to look up, and its key is not read.
                    val entry = argument as Map.Entry<*, *>
                    try {
                        val packageInfo =
                            collector.context.getPackageManager().getPackageInfo(entry.value as String, PackageManager.GET_PERMISSIONS)
                        // Elapsed milliseconds are truncated to whole hours, so a package
                        // installed 90 minutes ago gives 1. An unknown package gives -1.
                        TimeUnit.MILLISECONDS.toHours(System.currentTimeMillis() - packageInfo.firstInstallTime)
                            .toInt()
                    } catch (e: PackageManager.NameNotFoundException) {
                        -1
                    }
                }
            else -> {
                val list = target as Array<String>
                val manager = argument as PermissionsManager
                var anyDenied = false
                ArrayList<Int>(list.size).apply {
                    for (str in list) {
                        add(PermissionChecker.checkSelfPermission(manager.context, str))
                    }
                }.count { i -> i == -2 || i == -1 }.apply {
                    if (this >= 1) {
                        anyDenied = true
                    }
                }
                if (anyDenied) {
                    // The error carries the whole requested list, not only the denied entries.
                    Completable.error(PermissionNotGrantedException(list.asList()))
                } else {
                    Completable.complete()
                }
            }
        }
}
