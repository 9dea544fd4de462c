/*
 * Wraps another executor and passes each command on unchanged unless isShutdown is set, in which
 * case commands are dropped silently.
 */
package ru.dalvoza.code_scanner.presentation.code.google.camera

import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

class ThrottledExecutor(val executor: Executor) : Executor {
    val isShutdown = AtomicBoolean()

    override fun execute(command: Runnable) {
        if (isShutdown.get()) return
        executor.execute {
            command.run()
        }
    }
}
