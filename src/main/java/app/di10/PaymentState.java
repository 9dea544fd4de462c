/*
 * Mutable holder grouping a payment session, SDK settings, common utilities and a VersionCheck;
 * every field starts as null until assigned.
 */
package app.di10;

import app.config.SdkSettings;
import app.payment2.PaymentSession;
import ru.dalvoza.data.common.CommonUtils;

public final class PaymentState {
    public PaymentSession session;

    public SdkSettings config;

    public CommonUtils tokenStore;

    public VersionCheck versionCheck;

}
