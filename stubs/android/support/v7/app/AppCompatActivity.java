// Stand-in for the support library's AppCompatActivity (appcompat-v7, not served by Maven Central):
// a plain Activity whose support action bar is the platform's action bar.
package android.support.v7.app;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends Activity {

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }
}
