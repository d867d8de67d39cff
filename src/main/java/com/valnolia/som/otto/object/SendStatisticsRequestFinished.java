/*
 * Empty marker event: its type alone is the signal.
 */
package com.valnolia.som.otto.object;

public class SendStatisticsRequestFinished {
    public SendStatisticsRequestFinished() {
    }
}
