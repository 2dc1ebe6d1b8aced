/*
 * Shows a small popup for renaming one meeting participant, identified by the user id given at
 * construction. Both constructors inflate the same layout and then run init, which limits the
 * input and wires the buttons. OK hands non-empty text to rename, which either rejects a name made
 * only of spaces or asks the current meeting to update that user's name, and it shows a toast for
 * either outcome. Showing and dismissing use a scale-and-fade animation from the centre.
 */
package com.vallalor.cloudmeeting.meet.ui.dialog;

import android.animation.Animator;
import android.content.Context;
import android.text.InputFilter;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import app.meeting.session.MeetingManager;
import app.core.util.ToastUtils2;

import com.vallalor.cloudmeeting.base.animate.PopupAnimation;
import com.vallalor.cloudmeeting.base.animate.ScaleAnimator;
import com.vallalor.cloudmeeting.base.utils.TextLengthFilter;
import com.vallalor.cloudmeeting.mobilesdk.R;
import com.vallalor.razerdp.basepopup.BasePopupWindow;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.LogUtils;

import pub.ydl.android.util.input.EmojiExcludeFilter;

public class MeetPListRenameDialog extends BasePopupWindow {
    private final String TAG = "MeetPListRenameDialog";

    Context context;
    EditText etNewName;
    Button buttonCancel;
    Button buttonOk;

    /**
     * Id of the participant being renamed; it is fixed for the lifetime of the popup.
     */
    private long userId;

    public MeetPListRenameDialog(Context context, long userId) {
        super(context);

        this.context = context;
        this.userId = userId;

        // The layout must be set before init, because init's findViewById calls look inside this
        // content view.
        setContentView(R.layout.meet_plist_rename_dialog);

        init();
    }

    public MeetPListRenameDialog(Fragment fragment, long userId) {
        super(fragment);

        this.userId = userId;

        setContentView(R.layout.meet_plist_rename_dialog);

        init();
    }

    private void init() {
        etNewName = findViewById(R.id.meet_et_rename_input);
        buttonCancel = findViewById(R.id.meet_bt_rename_cancel);
        buttonOk = findViewById(R.id.meet_bt_rename_ok);

        // Text passes the emoji filter and then the length filter with a limit of 32, so both
        // rules apply to typed and pasted text alike.
        etNewName.setFilters(new InputFilter[]{
                new EmojiExcludeFilter(),
                new TextLengthFilter(32)
        });

        buttonCancel.setOnClickListener(v -> {
            //关闭Dialog
            dismiss();
        });

        buttonOk.setOnClickListener(v -> {
            String newName = etNewName.getText().toString();
            // Empty text does nothing and leaves the popup open; any other text, even spaces only,
            // goes to rename and the popup then closes.
            if (newName.length() > 0) {
                //执行重命名操作
                rename(newName);
                //关闭Dialog
                dismiss();
            }
        });
    }

    private void rename(String newName) {
        int msgId;

        // Only the space character is removed for this check: "  " becomes empty and is rejected,
        // while " Ann " becomes "Ann", passes, and is sent unchanged as " Ann ".
        if (newName.replace(" ", "").length() == 0) {
            //空名称
            LogUtils.debugInfo(TAG, "rename failed, new name is blank.");
            msgId = R.string.meet_plist_rename_blank_tips;
        } else {
            MeetingManager.getInstance().getMeeting().updateUserName(userId, newName);
            msgId = R.string.meet_rename_success;
        }

        // A toast appears in both branches; in the success branch it follows the update request,
        // whose result is not checked here.
        ToastUtils2.show(ArmsUtils.getString(getContext(), msgId));
    }

    @Override
    protected Animator onCreateShowAnimator() {
        // Show and dismiss each build a new ScaleAnimator on the content view with the same
        // ScaleAlphaFromCenter mode, so opening and closing use the same animation style.
        return new ScaleAnimator(getContentView(), PopupAnimation.ScaleAlphaFromCenter).createShowAnimator();
    }

    @Override
    protected Animator onCreateDismissAnimator() {
        return new ScaleAnimator(getContentView(), PopupAnimation.ScaleAlphaFromCenter).createHideAnimator();
    }
}
