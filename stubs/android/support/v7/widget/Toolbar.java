// Stand-in for the support library's Toolbar (appcompat-v7, not served by Maven Central):
// the platform Toolbar under the support library's name, inflatable from layouts.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Toolbar extends android.widget.Toolbar {

    /**
     * Only this constructor exists here, unlike the support library's Toolbar, which can also be
     * built from a Context alone.
     */
    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
