package promotion

/**
 * A named group of banner places the promotions service hands out together (the banners of one
 * screen); [name] is the group's key in the request.
 */
data class BannerGroup(val name: String)
