// Stand-in for the picture picker library com.giftedcat.picture.lib (served only by JitPack): starts an
// image pick for a result. The library's own picker answers with the chosen paths in the
// "select_result" string-list extra; this stand-in opens the system's image picker with the limit and
// the earlier picks as extras.
package com.giftedcat.picture.lib;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class PictureUseHelpr {
    public static final String EXTRA_MAX_NUM = "max_select_count";
    public static final String EXTRA_ORIGIN = "default_list";

    private final Activity activity;
    private int maxNum = 9;
    private ArrayList<String> origin = new ArrayList<>();

    private PictureUseHelpr(Activity activity) {
        this.activity = activity;
    }

    public static PictureUseHelpr init(Activity activity) {
        return new PictureUseHelpr(activity);
    }

    public PictureUseHelpr setMaxNum(int maxNum) {
        this.maxNum = maxNum;
        return this;
    }

    public PictureUseHelpr origin(List<String> paths) {
        origin = paths == null ? new ArrayList<>() : new ArrayList<>(paths);
        return this;
    }

    public void pickEffectImage(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxNum > 1);
        intent.putExtra(EXTRA_MAX_NUM, maxNum);
        intent.putStringArrayListExtra(EXTRA_ORIGIN, origin);
        activity.startActivityForResult(intent, requestCode);
    }
}
