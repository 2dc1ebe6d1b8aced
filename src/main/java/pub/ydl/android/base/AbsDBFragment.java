/*
 * Fixes the view-model type to AndroidViewModel, so subclasses name only the binding type.
 */
package pub.ydl.android.base;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.AndroidViewModel;

public abstract class AbsDBFragment<DB extends ViewDataBinding> extends AbsDBVMFragment<AndroidViewModel, DB> {

}
