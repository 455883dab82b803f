/*
 * Callback for submitted search text and user icon clicks.
 */
package com.melvirio.fifa.interfaces;

public interface SaveSearchListener {
    void onSearch(String s);
    void onUsericonCLick();
}
