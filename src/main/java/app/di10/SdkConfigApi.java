/*
 * Fetches the SDK config in Kotlin coroutine style: the Continuation carries the result, and the
 * Object return is either a ContentResponse wrapping SPaySdkConfig or a suspension marker.
 */
package app.di10;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import spay.sdk.domain.model.response.ContentResponse;
import spay.sdk.domain.model.response.SPaySdkConfig;

public interface SdkConfigApi {
    Object getSdkConfig(@NotNull Continuation<? super ContentResponse<SPaySdkConfig>> continuation);
}
