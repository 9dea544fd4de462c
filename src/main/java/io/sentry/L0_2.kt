/*
 * The integer picks the value. For 0, it returns the size of a SentryEnvelopeItem's data.
 * Otherwise, it returns FileUploadMachineImpl's completedFiles.
 */
package io.sentry

import java.util.concurrent.Callable
import ru.dalvoza.presentation.upload.FileUploadMachineImpl

class L0_2(
    @JvmField val b: Any,
    @JvmField val a: Int,
) : Callable<Any?> {
  public override fun call(): Any? {
    return when (a) {
      0 -> (b as SentryEnvelopeItem).data.size
      else -> (b as FileUploadMachineImpl).completedFiles
    }
  }}
