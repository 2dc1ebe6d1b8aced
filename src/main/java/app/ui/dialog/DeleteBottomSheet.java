/*
 * Bottom-sheet prompt that asks whether to delete one EffectSticker and reports the answer through
 * BottomSheetListener. Both wired views only record a choice and dismiss. The dismiss listener
 * then sends one callback carrying the item and position given to the constructor. The delete view
 * sets a flag that makes that callback onDelete; any other way of closing, including cancel, gives
 * onCancel.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.vallalor.cloudmeeting.beauty.model.EffectSticker;
import com.vallalor.cloudmeeting.mobilesdk.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.DeviceUtils;

public class DeleteBottomSheet extends BottomSheetDialog implements View.OnClickListener {
    /**
     * Set only by the delete view and read at dismiss to choose onDelete over onCancel. Nothing
     * clears it once set.
     */
    private boolean backgroundClicked;
    private EffectSticker item;
    private int position;

    public interface BottomSheetListener {
        void onCancel(EffectSticker item, int position);
        void onDelete(EffectSticker item, int position);
    }

    /**
     * May stay null, in which case dismissal reports nothing.
     */
    private BottomSheetListener listener;

    public DeleteBottomSheet(Context context, EffectSticker item, int position) {
        super(context, R.style.BottomSheetDialog);
        backgroundClicked = false;
        // Content is inflated and wired in the constructor. The listener only has to be set before
        // the sheet is dismissed, because it is read at that moment.
        View view = View.inflate(getContext(), R.layout.dialog_bottom_delete, null);
        setContentView(view);
        bindViews(view);
        // Storing these after bindViews works because the dismiss callback reads the fields only
        // when it runs.
        this.item = item;
        this.position = position;
    }

    private void bindViews(View view) {
        view.findViewById(R.id.btn_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_delete_bg).setOnClickListener(this);
        // Report the outcome once the sheet is gone, whichever way it was closed
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) {
                    if (backgroundClicked) {
                        listener.onDelete(item, position);
                    } else {
                        listener.onCancel(item, position);
                    }
                }
            }
        });
    }

    public void setListener(BottomSheetListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onClick(View v) {

        int i = v.getId();
        // The only other wired view is cancel, which just dismisses, so the dismiss listener
        // reports onCancel.
        if (i == R.id.tv_delete_bg) {
            backgroundClicked = true;

        }
        this.dismiss();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // In portrait the width is the screen width; otherwise it is ArmsUtils.getScreenHeidth.
        // The height fills the window.
        int width = (DeviceUtils.isPortrait(getContext())) ? ArmsUtils.getScreenWidth(getContext())
                : ArmsUtils.getScreenHeidth(getContext());
        getWindow().setLayout(width, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
