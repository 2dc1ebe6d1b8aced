/*
 * Centered confirmation dialog for deleting one EffectSticker, reporting the answer through
 * ConfirmListener. Views are looked up and wired in onCreate rather than in the constructor. Ok
 * sets a flag and dismisses, while cancel only dismisses. The dismiss listener then sends
 * onConfirm or onCancel with the item and position given at construction.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.vallalor.cloudmeeting.beauty.model.EffectSticker;
import com.vallalor.cloudmeeting.mobilesdk.R;

public class DeleteConfirmDialog extends Dialog implements View.OnClickListener {

    /**
     * Read once at dismiss; stays false for cancel and for any close that is not a tap on ok.
     */
    private boolean confirmed;
    private EffectSticker item;
    private int position;
    /**
     * Null until onCreate runs. onClick compares the clicked view against these by identity.
     */
    private TextView cancelButton, okButton;

    public interface ConfirmListener {
        void onCancel(EffectSticker item, int position);
        void onConfirm(EffectSticker item, int position);
    }

    private ConfirmListener listener;

    public DeleteConfirmDialog(Context context, EffectSticker item, int position) {
        super(context);
        confirmed = false;
        this.item = item;
        this.position = position;
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // A click from any other view does nothing and leaves the dialog open.
        if (v == this.cancelButton) {
            dismiss();
        } else if (v == this.okButton) {
            confirmed = true;
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_delete_bg);
        cancelButton = findViewById(R.id.tv_cancel);
        okButton = findViewById(R.id.tv_ok);

        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);

        // Report the outcome once the dialog is gone, whichever way it was closed
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) {
                    if (confirmed) {
                        listener.onConfirm(item, position);
                    } else {
                        listener.onCancel(item, position);
                    }
                }
            }
        });
    }

}
