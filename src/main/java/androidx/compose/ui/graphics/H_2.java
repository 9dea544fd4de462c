/*
 * Builds a MediaCodec video PerformancePoint from width, height and frame rate.
 */
package androidx.compose.ui.graphics;

public final class H_2 {
  public static android.media.MediaCodecInfo.VideoCapabilities.PerformancePoint c(int width, int height, int frameRate) {
    return new android.media.MediaCodecInfo.VideoCapabilities.PerformancePoint(width, height, frameRate);
  }
}
