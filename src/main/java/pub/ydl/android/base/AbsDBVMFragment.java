/*
 * Base fragment that mirrors the activity base: onCreateView builds the view from a data binding
 * whose type comes from the subclass's generic arguments, then onViewCreated gets the view model
 * and calls init. Because the view model is loaded in onViewCreated, viewModel is still unset
 * while onCreateView runs. ViewModelProvider(this) scopes the view model to the fragment, not its
 * activity. Disposables added through addDisposable live until onDestroy.
 */
package pub.ydl.android.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class AbsDBVMFragment<VM extends ViewModel, DB extends ViewDataBinding> extends Fragment implements ILoading , IToast {

    protected DB binding;
    protected VM viewModel;
    private CompositeDisposable compositeDisposable;

    /**
     * Same rule as the activity: a missing or disposed container is replaced before adding.
     */
    public void addDisposable(Disposable disposable){
        if(compositeDisposable == null || compositeDisposable.isDisposed()){
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    protected Class<VM> getViewModelClass(){
        return ClassUtil.getGenericClass(getClass(),ViewModel.class);
    }

    protected void loadViewModel(){
        Class<VM> clazz = getViewModelClass();
        if(clazz != null){
            viewModel = new ViewModelProvider(this).get(clazz);
        }
    }

    /**
     * Calls the generated class's static inflate(LayoutInflater, ViewGroup, boolean) with false,
     * leaving the returned root unattached for the fragment manager to add; reflection failures
     * give null.
     */
    protected DB getDataBinding(LayoutInflater inflater,ViewGroup container){
        Class<DB> clazz = ClassUtil.getGenericClass(getClass(), ViewDataBinding.class);
        try {
            Method method = clazz.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            return (DB) method.invoke(null,inflater,container,false);
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 0 means no layout id, which selects the reflective getDataBinding path.
     */
    protected int getLayoutRes(){
        return 0;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //初始化binding
        int layoutRes = getLayoutRes();
        if(layoutRes != 0){
            // Passes false for attachToParent for the same reason as getDataBinding.
            binding = DataBindingUtil.inflate(inflater, layoutRes, container, false);
        }else{
            binding = getDataBinding(inflater,container);
            if(binding == null){
                System.err.println("loadDataBinding fail, getDataBinding() == null");
            }
        }
        if(binding != null){
            // The fragment's view lifecycle, not the fragment itself, is the binding's lifecycle owner.
            binding.setLifecycleOwner(getViewLifecycleOwner());
            return binding.getRoot();
        }
        // Reached only when no binding was made: inflates the layout id without a binding.
        return inflater.inflate(layoutRes, container, false);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Done after the view exists, so init sees both the view and the view model; it runs again
        // each time the view is recreated.
        loadViewModel();
        init();
    }

    protected abstract void init();

    @Override
    public void onDestroy() {
        // The binding is unbound when the fragment itself is destroyed, not when its view is, so
        // the field keeps the last view's binding until then.
        super.onDestroy();
        if(binding != null){
            binding.unbind();
        }
        if(compositeDisposable != null){
            compositeDisposable.dispose();
            compositeDisposable = null;
        }
    }
}
