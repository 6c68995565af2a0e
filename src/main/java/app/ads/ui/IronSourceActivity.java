/*
 * Base activity that forwards its pause and resume events to the IronSource SDK after the
 * framework's own handling.
 */
package app.ads.ui;

import com.ironsource.mediationsdk.IronSource;

public class IronSourceActivity extends androidx.appcompat.app.AppCompatActivity {

    @Override
    public void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        IronSource.onResume(this);
    }
}
