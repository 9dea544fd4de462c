package app.coroutines

import java.util.concurrent.Executor

/** Исполнитель, запускающий задачу сразу в вызывающем потоке. */
public object DirectExecutor : Executor {
  /**
   * Runs synchronously on the calling thread, which also receives any exception.
   */
  override fun execute(command: Runnable) = command.run()
}
