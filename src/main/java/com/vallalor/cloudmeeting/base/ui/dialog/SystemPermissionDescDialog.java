/*
 * Popup with only a title and a message and no buttons, laid out from
 * permission_request_desc_dialog; an outside touch dismisses it. Both constructors build the views
 * right after the superclass constructor, so setTitleText and setContentText, which return this
 * for chaining, can be called straight away.
 */
package com.vallalor.cloudmeeting.base.ui.dialog;

import android.content.Context;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.vallalor.cloudmeeting.mobilesdk.R;
import com.vallalor.razerdp.basepopup.BasePopupWindow;

public class SystemPermissionDescDialog extends BasePopupWindow {
    private TextView titleView;
    private TextView contentView;

    public SystemPermissionDescDialog(Context context) {
        super(context);
        initViews();
    }

    public SystemPermissionDescDialog(Fragment fragment) {
        super(fragment);
        initViews();
    }

    private void initViews() {
        setContentView(R.layout.permission_request_desc_dialog);
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        setOutSideDismiss(true);
    }

    public SystemPermissionDescDialog setContentText(String content){
        contentView.setText(content);
        return this;
    }

    public SystemPermissionDescDialog setTitleText(String title){
        titleView.setText(title);
        return this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
