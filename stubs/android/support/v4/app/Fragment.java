// Stand-in for the pre-AndroidX support Fragment that arouter-api 1.5.2 tests with instanceof
// (no class of the project extends it; androidx fragments reach ARouter's other branch).
package android.support.v4.app;

import android.os.Bundle;

public class Fragment {
    private Bundle arguments;

    public void setArguments(Bundle args) {
        arguments = args;
    }

    public Bundle getArguments() {
        return arguments;
    }
}
