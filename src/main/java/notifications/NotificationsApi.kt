package notifications

/**
 * Retrofit API of the employee's notifications, created by the data component
 * (DataComponent.getNotificationsApi) and handed to app.notifications.NotificationInitializer. No
 * endpoint of it is called yet, so it declares none.
 */
interface NotificationsApi
