package ru.dalvoza.platform.gms.sms;

import shared.SmsRetriever;

/**
 * Wraps one SmsRetriever that is fixed at construction.
 */
public final class SmsRetrieverHolder {

    public final SmsRetriever retriever;

    public SmsRetrieverHolder(SmsRetriever retriever) {
        this.retriever = retriever;
    }
}
