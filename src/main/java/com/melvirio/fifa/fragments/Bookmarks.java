/*
 * Empty support fragment: it keeps Fragment's default onCreateView, which supplies no view.
 */
package com.melvirio.fifa.fragments;

import android.support.v4.app.Fragment;

public class Bookmarks extends Fragment {
}
