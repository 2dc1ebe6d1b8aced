package com.pelronor;

import android.view.Gravity;
import android.widget.Toast;

import com.pelronor.hybird.md.engine.context.MDApplication;
import com.pelronor.hybird.md.engine.entity.UIToastParam;

public class ToastUtil2 {
    public static void show(String msg) {
        Toast.makeText(MDApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(UIToastParam param) {
        Toast t = Toast.makeText(MDApplication.getInstance(), param.msg,
                param.duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        if ("top".equals(param.location)) {
            t.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 100);
        } else if ("middle".equals(param.location)) {
            t.setGravity(Gravity.CENTER, 0, 0);
        }
        t.show();
    }
}
