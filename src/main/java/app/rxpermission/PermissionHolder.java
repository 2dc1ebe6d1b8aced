package app.rxpermission;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the system for runtime permissions on behalf of an activity (the RxPermissions role): a
 * headless fragment makes the request and sorts the answer into granted, denied and denied with
 * "don't ask again".
 */
public class PermissionHolder {
    private static final String TAG = "PermissionHolder";
    private final FragmentActivity activity;

    public interface Result {
        void onResult(List<String> granted, List<String> denied, List<String> neverAskAgain);
    }

    public PermissionHolder(FragmentActivity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void request(String[] permissions, Result result) {
        FragmentManager fm = activity.getSupportFragmentManager();
        RequestFragment fragment = (RequestFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            fm.beginTransaction().add(fragment, TAG).commitNow();
        }
        fragment.result = result;
        fragment.requestPermissions(permissions, 42);
    }

    public static class RequestFragment extends Fragment {
        Result result;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (permissions.length == 0) {
                return; // an interrupted request comes back empty: nothing was answered
            }
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            List<String> never = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(permissions[i]);
                } else {
                    denied.add(permissions[i]);
                    if (!shouldShowRequestPermissionRationale(permissions[i])) {
                        never.add(permissions[i]);
                    }
                }
            }
            if (result != null) {
                result.onResult(granted, denied, never);
            }
        }
    }
}
