package promotion

/**
 * Sent to the observers of PromotionDataSource.getObservePromotions() after the employee's
 * promotions changed (a promo code was registered); it carries no data.
 */
class PromotionsChanged
