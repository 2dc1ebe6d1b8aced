package com.pelronor.hybird.md.engine.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Runtime permissions: granted ones answer at once, the others are asked through a headless fragment. */
public class PermissionUtils {

    public interface OnPermissionListener {
        void onPermissionGranted();

        void onPermissionDenied(String[] deniedPermissions);
    }

    public static List<String> denied(Context context, String[] permissions) {
        List<String> list = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                list.add(p);
            }
        }
        return list;
    }

    public static void requestPermissions(Context context, int requestCode, String[] permissions,
                                          OnPermissionListener listener, String rationale) {
        List<String> missing = denied(context, permissions);
        if (missing.isEmpty()) {
            listener.onPermissionGranted();
            return;
        }
        if (!(context instanceof FragmentActivity)) {
            listener.onPermissionDenied(missing.toArray(new String[0]));
            return;
        }
        RequestFragment f = new RequestFragment();
        f.listener = listener;
        Bundle b = new Bundle();
        b.putStringArray("permissions", missing.toArray(new String[0]));
        b.putInt("code", requestCode);
        f.setArguments(b);
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                .add(f, "md_permission_" + System.nanoTime()).commitAllowingStateLoss();
    }

    public static class RequestFragment extends Fragment {
        OnPermissionListener listener;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (listener == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(requireArguments().getStringArray("permissions"), requireArguments().getInt("code") & 0xffff);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            List<String> no = new ArrayList<>();
            if (permissions.length == 0) {
                no.addAll(Arrays.asList(requireArguments().getStringArray("permissions")));
            }
            for (int i = 0; i < permissions.length; i++) {
                if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    no.add(permissions[i]);
                }
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (no.isEmpty()) {
                listener.onPermissionGranted();
            } else {
                listener.onPermissionDenied(no.toArray(new String[0]));
            }
        }
    }
}
