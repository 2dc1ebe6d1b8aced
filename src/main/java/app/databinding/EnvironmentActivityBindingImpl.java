/*
 * Concrete binding for environment_activity that looks up its views once and binds no variables.
 * The static sViewsWithIds table maps each view id to a slot in the array that mapBindings fills,
 * and the private constructor casts those slots into the parent's fields. The dirty-flag methods
 * carry the rebind cycle that the library drives. invalidateAll marks work and requests a rebind,
 * and executeBindings only clears the flag, because the layout has no expressions to evaluate.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vallalor.cloudmeeting.mobilesdk.R;

public class EnvironmentActivityBindingImpl extends EnvironmentActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must match the indexes read in the private constructor. Slot 0 holds
        // the root view, so the numbering starts at 1.
        sViewsWithIds.put(R.id.fl_title, 1);
        sViewsWithIds.put(R.id.title_left_back, 2);
        sViewsWithIds.put(R.id.title_name, 3);
        sViewsWithIds.put(R.id.switch_group, 4);
        sViewsWithIds.put(R.id.switch_dev, 5);
        sViewsWithIds.put(R.id.switch_ck1, 6);
        sViewsWithIds.put(R.id.switch_ck2, 7);
        sViewsWithIds.put(R.id.switch_ck3, 8);
        sViewsWithIds.put(R.id.switch_ck4, 9);
        sViewsWithIds.put(R.id.switch_pre, 10);
        sViewsWithIds.put(R.id.switch_product, 11);
        sViewsWithIds.put(R.id.cm_api_url, 12);
        sViewsWithIds.put(R.id.cm_static_url, 13);
        sViewsWithIds.put(R.id.rooms_remote_h5_ws, 14);
        sViewsWithIds.put(R.id.rooms_auth_code_control_url, 15);
    }
    // views
    @NonNull
    private final NestedScrollView scrollRoot;

    public EnvironmentActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the array size: the root at slot 0 plus the 15 views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private EnvironmentActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields, since nothing is bound. The casts follow the order of the
        // parent constructor's parameters, not the slot order; for example, slot 12 comes first
        // because cmApiUrl is the first view parameter.
        super(bindingComponent, root, 0
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (FrameLayout) bindings[1]
            , (TextView) bindings[15]
            , (TextView) bindings[14]
            , (RadioButton) bindings[6]
            , (RadioButton) bindings[7]
            , (RadioButton) bindings[8]
            , (RadioButton) bindings[9]
            , (RadioButton) bindings[5]
            , (RadioGroup) bindings[4]
            , (RadioButton) bindings[10]
            , (RadioButton) bindings[11]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            );
        this.scrollRoot = (NestedScrollView) bindings[0];
        // Clears the tag on the root view; setRootTag then tags the root with this binding object.
        this.scrollRoot.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a first rebind as soon as construction ends.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, and any nonzero value means a rebind is pending.
                mDirtyFlags = 0x1L;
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
            // Reports every variableId as accepted and stores nothing.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole binding pass. hasPendingBindings then returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
