/*
 * Shows a confirmation popup whose title is built from a string resource with the given nickname
 * filled in. Confirm calls the optional callback and then dismisses. Cancel only dismisses, so the
 * callback sees only the confirm choice. Show and hide animate with the same center scale-and-fade
 * as the other popups in this package.
 */
package com.vallalor.cloudmeeting.meet.ui.dialog;

import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallalor.cloudmeeting.base.animate.PopupAnimation;
import com.vallalor.cloudmeeting.base.animate.ScaleAnimator;
import com.vallalor.cloudmeeting.mobilesdk.R;
import com.vallalor.razerdp.basepopup.BasePopupWindow;

public class MeetAudioDisabilitiesDialog extends BasePopupWindow {
    private ClickCallBack clickCallBack;
    private LinearLayout llContent;
    private TextView title;
    private TextView confirm;
    private TextView cancel;

    public MeetAudioDisabilitiesDialog(Context context, String nickName, ClickCallBack clickCallBack) {
        super(context);
        this.clickCallBack = clickCallBack;
        setContentView(R.layout.meet_dialog_audio_disabilities);

        llContent = findViewById(R.id.ll_content);
        title = findViewById(R.id.tv_title);
        confirm = findViewById(R.id.tv_confirm);
        cancel = findViewById(R.id.tv_cancel);
        // nickName is passed as the format argument of the string resource, so the resource must
        // hold a matching placeholder.
        title.setText(context.getString(R.string.meet_dialog_audio_disabilities, nickName));
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here clickCallBack is the constructor parameter, which hides the field of the
                // same name. The null check lets callers pass no callback and still get a popup
                // that closes.
                if (clickCallBack != null) {
                    clickCallBack.confirm();
                }
                dismiss();
            }
        });
        // Cancel skips the callback entirely.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected Animator onCreateShowAnimator() {

        return new ScaleAnimator(getContentView(), PopupAnimation.ScaleAlphaFromCenter).createShowAnimator();
    }

    @Override
    protected Animator onCreateDismissAnimator() {

        return new ScaleAnimator(getContentView(), PopupAnimation.ScaleAlphaFromCenter).createHideAnimator();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Only calls super; unlike the countdown dialog, there is no timer or other state to release.
     */
    @Override
    public void onDismiss() {
        super.onDismiss();

    }


    public interface ClickCallBack {
        void confirm();
    }
}
