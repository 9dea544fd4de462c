package shared

/** A product as a paged list shows it (what a paging mapper yields). */
interface ProductRenderItem
