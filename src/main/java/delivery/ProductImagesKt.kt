package delivery

import app.delivery2.ProductImage
import ru.dalvoza.domain.common.Image

/** The product's catalogue images as the images the task screens show (no title; url, caption and sizes kept). */
fun List<Image>.toProductImages(): ArrayList<ProductImage> =
    mapTo(ArrayList(size)) { image ->
        ProductImage(
            url = image.url,
            title = null,
            caption = image.caption,
            scaled = image.scaled,
        )
    }
