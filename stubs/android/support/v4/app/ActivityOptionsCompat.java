// Stand-in for the pre-AndroidX support library class that arouter-api 1.5.2 still names
// (Postcard.withOptionsCompat). Holds the options bundle.
package android.support.v4.app;

import android.os.Bundle;

public class ActivityOptionsCompat {
    private final Bundle bundle;

    public ActivityOptionsCompat(Bundle bundle) {
        this.bundle = bundle;
    }

    public Bundle toBundle() {
        return bundle;
    }
}
