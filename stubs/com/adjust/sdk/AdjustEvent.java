// Stand-in for the Adjust SDK (not served): an event token, only held.
package com.adjust.sdk;

public class AdjustEvent {
    public AdjustEvent(String eventToken) {
    }
}
