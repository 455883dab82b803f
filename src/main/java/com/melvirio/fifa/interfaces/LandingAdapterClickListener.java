/*
 * Single callback reporting the int position whose opt-in was clicked.
 */
package com.melvirio.fifa.interfaces;

public interface LandingAdapterClickListener {
    void onOptInClick(int positon);
}
