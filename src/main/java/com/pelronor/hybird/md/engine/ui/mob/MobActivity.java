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
            java.util.Arrays.sort(versions);
            for (int i = versions.length - 1; i >= 0; i--) {
                if (new File(versions[i], "index.html").exists()) {
                    index = new File(versions[i], "index.html");
                    break;
                }
            }
        }
        return "file://" + index.getAbsolutePath();
    }
}
