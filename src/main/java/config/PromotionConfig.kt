package config

import ru.dalvoza.PromotionDependencies

/**
 * The promotion screens' configuration that PromotionScreenFactory is built with; the factory
 * keeps it only as its PromotionDependencies, and nothing reads a member of it.
 */
class PromotionConfig : PromotionDependencies
