package app.service

/** The app's common service that `app.di10.WalletModelFactory` hands to the SDK's wallet; its files call no member of it. */
interface CommonService
