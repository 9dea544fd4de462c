/*
 * Registers and removes Consumer listeners that take a PictureInPictureModeInfo holding whether
 * picture-in-picture mode is on.
 */
package app.lifecycle

import androidx.core.util.Consumer

/** Источник событий смены режима «картинка в картинке». */
public interface PictureInPictureModeHost {

  public fun removeOnPictureInPictureModeChangedListener(
      listener: Consumer<PictureInPictureModeInfo>
  )

  public fun addOnPictureInPictureModeChangedListener(
      listener: Consumer<PictureInPictureModeInfo>
  )
}
