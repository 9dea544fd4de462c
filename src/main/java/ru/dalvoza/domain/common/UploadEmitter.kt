/*
 * Emits upload progress to an RxJava observer as random increments without transferring data, then
 * a result URL built from the file path, then completion.
 */
package ru.dalvoza.domain.common

import io.reactivex.ObservableOnSubscribe

import kotlin.math.min
import kotlin.random.Random

class UploadEmitter(val params: CommonStore.UploadParams) : ObservableOnSubscribe<UploadState> {
    override fun subscribe(emitter: io.reactivex.ObservableEmitter<UploadState>) {
        var progress = 0
        emitter.onNext(UploadState.Progress(progress))
        do {
            // Each step adds 1 to 19 percent, and the cap keeps the last value at exactly 100,
            // e.g. 95 plus 12 becomes 100.
            progress += Random.nextInt(from = 1, until = 20)
            progress = min(progress, 100)
            try {
                Thread.sleep(Random.nextLong(400))
            } catch (ignored: InterruptedException) {
            }
            emitter.onNext(UploadState.Progress(progress))
            // Once past 70 percent, each step fails with even odds, emitting an error and stopping
            // before any result.
            if (progress > 70) {
                if (Random.nextBoolean()) {
                    emitter.onError(RuntimeException())
                    return
                }
            }
        } while (progress < 100)

        val url = "https://${params.filePath}"
        emitter.onNext(UploadState.Result(url))
        emitter.onComplete()
    }
}
