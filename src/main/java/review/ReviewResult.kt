package review

/** What the product review screen hands back to the fragment that opened it (`ReviewScreenFactory`). */
interface ReviewResult
