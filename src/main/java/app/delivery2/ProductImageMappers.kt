/*
 * Maps Image to ProductImage positionally, so thumbnailUrl fills the title parameter.
 */
package app.delivery2

import ru.dalvoza.domain.common.Image

fun Image.toProductImage(): ProductImage {
    return ProductImage(url, thumbnailUrl, caption, scaled)
}

fun List<Image>.toProductImages(): ArrayList<ProductImage> {
   return this.map { it.toProductImage() }.let { ArrayList(it) }
}
