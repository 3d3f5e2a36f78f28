/*
 * Callback for a library work click, carrying a click type, the work as a plain Object, a gift
 * flag and a GIF badge visibility.
 */
package com.obtetro.sandboxdemo.appInterface;

public interface IOnLibraryWorkOnClick {
    void OnOnLineLibraryWorkClick(int clickType, Object work, boolean isGift, int gifMarkVisibility);
}
