package taskcount

/** The task count refresh signal under the name these files import (one shared instance). */
typealias RefreshTaskCountNotificator = notificator.RefreshTaskCountNotificator
