/*
 * Wraps one GoogleSmsRetriever in a final field for later access.
 */
package ru.dalvoza.platform.gms.sms;

public final class SmsRetrieverHolder {

    public final GoogleSmsRetriever retriever;

    public SmsRetrieverHolder(GoogleSmsRetriever retriever) {
        this.retriever = retriever;
    }
}
