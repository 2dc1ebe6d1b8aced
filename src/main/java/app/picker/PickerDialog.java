/*
 * Shows recent records in a bottom-anchored, full-width dialog whose list snaps item by item. It
 * then reports either a tap on the clear button or the record at the first visible position.
 * Callers chain the setters before showing. onCreate styles the window, inflates the layout and
 * delays creating the adapter until the list has been measured.
 */
package app.picker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.HistoryDialogBinding;
import app.session.RecentRecordCache;

import java.util.List;

public class PickerDialog extends Dialog {
    private HistoryDialogBinding binding;

    private OnConfirmListener confirmListener;
    private OnItemSelectListener itemSelectListener;
    private List<RecentRecord> items;
    private RecentRecordCache logger;
    private PickerAdapter adapter;

    public PickerDialog(Activity ctx) {
        super(ctx);
        this.logger = RecentRecordCache.forClass(ctx.getClass());
    }

    public interface OnConfirmListener {
        public void onConfirm();
    }

    public interface OnItemSelectListener {
        public void onItemSelected(RecentRecord record);
    }
    public PickerDialog setOnConfirmListener(OnConfirmListener callback) {
        this.confirmListener = callback;
        return this;
    }

    public PickerDialog setOnItemSelectListener(OnItemSelectListener callback) {
        this.itemSelectListener = callback;
        return this;
    }

    public PickerDialog setItems(List<RecentRecord> items) {
        this.items = items;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Context ctx = getContext();
        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0x0));
        getWindow().getDecorView().setBackgroundColor(0x0);
        WindowManager.LayoutParams wlp = getWindow().getAttributes();
        // Docks the dialog at the bottom of the screen and stretches it to the display width in
        // pixels.
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = dm.widthPixels;

        getWindow().setAttributes(wlp);

        binding = HistoryDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Posting waits until the RecyclerView has been laid out, so getMeasuredWidth returns its
        // real width, and each row becomes as wide as the list. items is read only when this runs,
        // so setItems must have been called by then.
        binding.recyclerView.post(new Runnable() {
            @Override
            public void run() {
                int width = binding.recyclerView.getMeasuredWidth();
                adapter = new PickerAdapter(items, width);
                binding.recyclerView.setAdapter(adapter);
            }
        });
        new CenterSnapHelper().attachToRecyclerView(binding.recyclerView);

        binding.tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (null != confirmListener) {
                    confirmListener.onConfirm();
                }
            }
        });

        binding.tvOk.setOnClickListener((v) -> {
            dismiss();
            LinearLayoutManager tlm = (LinearLayoutManager)binding.recyclerView.getLayoutManager();
            // The first visible adapter position is used directly as an index into items. The
            // guard skips the callback when no listener is set, when no position is visible (-1),
            // or when the position is past the end of items.
            final int pos = tlm.findFirstVisibleItemPosition();
            if (null != itemSelectListener && pos >= 0 && items.size() > pos) {
                itemSelectListener.onItemSelected(items.get(pos));
            }
        });
    }
}
