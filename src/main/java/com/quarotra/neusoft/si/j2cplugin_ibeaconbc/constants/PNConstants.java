package com.quarotra.neusoft.si.j2cplugin_ibeaconbc.constants;

import android.Manifest;

import java.util.Arrays;
import java.util.List;

/**
 * 插件需要的运行时权限
 */
public class PNConstants {
    public static final List<String> permissions = Arrays.asList(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION);
}
