package ru.dalvoza

/** A photo attached from a file, for the product review screen (`ReviewScreenFactory`). */
sealed interface FilePhoto {
    /** A photo whose file is ready. */
    class Loaded : FilePhoto
}
