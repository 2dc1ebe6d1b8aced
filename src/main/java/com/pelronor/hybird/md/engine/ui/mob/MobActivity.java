package com.pelronor.hybird.md.engine.ui.mob;

import com.alibaba.fastjson.JSON;
import com.pelronor.hybird.md.engine.ui.MDMainActivity;
import com.pelronor.hybird.md.engine.ui.mob.lunch.widget.WidgetParams;
import com.pelronor.microapplication.MicroApplication;

import java.io.File;

/**
 * A micro-app's screen: its root window opens on the index page of the micro-app that the extra
 * "paramsWhat" names (unpacked by MicroApplication).
 */
public class MobActivity extends MDMainActivity {

    @Override
    protected String getStartUrl() {
        String json = getIntent().getStringExtra("paramsWhat");
        WidgetParams params = json == null ? null : JSON.parseObject(json, WidgetParams.class);
        if (params == null) {
            return super.getStartUrl();
        }
        String id = params.identifier != null && params.identifier.length() > 0 ? params.identifier : params.alias;
        File dir = new File(MicroApplication.getInstance(getApplication()).getResourceDir(id));
        File index = new File(dir, "index.html");
        // packages are unpacked into <dir>/<version>: the newest version with an index page
        File[] versions = dir.listFiles();
        if (!index.exists() && versions != null) {
            java.util.Arrays.sort(versions, new java.util.Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    return compareVersions(a.getName(), b.getName());
                }
            });
            for (int i = versions.length - 1; i >= 0; i--) {
                if (new File(versions[i], "index.html").exists()) {
                    index = new File(versions[i], "index.html");
                    break;
                }
            }
        }
        return "file://" + index.getAbsolutePath();
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String p = i < x.length ? x[i] : "0";
            String q = i < y.length ? y[i] : "0";
            boolean pn = p.matches("\\d+"), qn = q.matches("\\d+");
            int c;
            if (pn && qn) {
                c = new java.math.BigInteger(p).compareTo(new java.math.BigInteger(q));
            } else if (pn != qn) {
                c = pn ? -1 : 1;
            } else {
                c = p.compareTo(q);
            }
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }
}
