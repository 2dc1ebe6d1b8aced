/*
 * Concrete binding for base_item_dialog_history that copies a RecentRecord's formatted meeting
 * number and its subtitle into two text views. setBean, directly or through setVariable, stores
 * the bean, sets dirty bit 0x1 and requests a rebind; invalidateAll sets bit 0x2 instead.
 * executeBindings takes and clears the bits under the lock. If either bit is set, it reads the
 * bean and writes both texts.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.picker.RecentRecord;

import com.vallalor.cloudmeeting.base.BR;
import com.vallalor.cloudmeeting.base.utils.MeetingNumberUtil;

public class HistoryItemDialogBindingImpl extends HistoryItemDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * There is no id map: mapBindings finds the two text views by their binding tags, filling a
     * three-slot array with the root at 0.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final LinearLayout mboundView0;

    public HistoryItemDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private HistoryItemDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTitle.setTag(null);
        this.tvSubtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 is replaced; the 0x3 mask in
                // executeBindings still catches 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.bean == variableId) {
            // Throws ClassCastException if the value is not a RecentRecord; any other id returns
            // false.
            setBean((RecentRecord) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable RecentRecord Bean) {
        // The bean is stored first, then bit 0x1 is set and observers of BR.bean are notified, so
        // the scheduled rebind reads this value.
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset inside the lock, so changes made during this pass set fresh bits
            // and trigger another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecentRecord Bean = mBean;
        java.lang.String beanSubtitle = null;
        java.lang.String beanMeetingNum = null;
        java.lang.String beanMeetingNumIa = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null bean leaves both the meeting number and the subtitle null;
                // formatMeetingNum is still called, with null.
                if (Bean != null) {
                    // read bean.subtitle
                    beanSubtitle = Bean.getSubtitle();
                    // read bean.meetingNum
                    beanMeetingNum = Bean.getMeetingNum();
                }

                // read com.vallalor.cloudmeeting.base.utils.MeetingNumberUtil.formatMeetingNum(bean.meetingNum)
                beanMeetingNumIa = MeetingNumberUtil.formatMeetingNum(beanMeetingNum);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: after setBean, dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so both views
            // are updated; TextViewBindingAdapter leaves a view alone when its text is unchanged.
            TextViewBindingAdapter.setText(this.tvTitle, beanMeetingNumIa);
            TextViewBindingAdapter.setText(this.tvSubtitle, beanSubtitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
