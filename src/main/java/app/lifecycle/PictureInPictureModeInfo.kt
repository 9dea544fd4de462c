package app.lifecycle

/** Состояние режима «картинка в картинке». */
public class PictureInPictureModeInfo(@JvmField public val inPictureInPictureMode: Boolean)
