/*
 * Fixes the view-model type to AndroidViewModel, so subclasses name only the binding type.
 */
package pub.ydl.android.base;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.AndroidViewModel;

public abstract class AbsDBActivity<DB extends ViewDataBinding> extends AbsDBVMActivity<AndroidViewModel,DB> {

}
