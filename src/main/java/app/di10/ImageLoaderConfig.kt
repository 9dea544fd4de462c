/*
 * Pairs a Context with a Coil ImageLoader so the two are passed around together.
 */
package app.di10

import android.content.Context
import coil.ImageLoader

class ImageLoaderConfig(val context: Context, val imageLoader: ImageLoader)
