/*
 * Base activity that builds its content view from a data binding and gets a view model, reading
 * both types from the subclass's generic arguments by reflection. onCreate runs
 * beforeSetContentView, loadDataBinding, loadViewModel and init in that order, so init can use
 * both binding and viewModel. Rx subscriptions registered through addDisposable are disposed
 * together in onDestroy, after the binding is unbound.
 */
package pub.ydl.android.base;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.jess.arms.base.BaseAppActivity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class AbsDBVMActivity<VM extends ViewModel,DB extends ViewDataBinding> extends BaseAppActivity implements ILoading, IToast {

    protected DB binding;
    protected VM viewModel;
    protected AbsDBVMActivity<VM, DB> _this;
    private CompositeDisposable compositeDisposable;

    /**
     * A missing or already disposed container is replaced first, so a disposable added after
     * onDestroy nulled the field goes into a fresh container.
     */
    public void addDisposable(Disposable disposable){
        if(compositeDisposable == null || compositeDisposable.isDisposed()){
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    /**
     * Returns the first generic argument assignable to ViewModel found while walking up from the
     * runtime class; ClassUtil returns ViewModel itself when no argument matches.
     */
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
     * Used when getLayoutRes returns 0: calls the generated binding class's static
     * inflate(LayoutInflater) by reflection, and any reflection failure is printed and gives null.
     */
    protected DB getDataBinding(){
        Class<DB> clazz = ClassUtil.getGenericClass(getClass(), ViewDataBinding.class);
        try {
            Method method = clazz.getMethod("inflate", LayoutInflater.class);
            return (DB) method.invoke(null,getLayoutInflater());
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A layout id takes priority over reflection; if no binding results but a layout id exists,
     * the plain layout is still set so the screen has content.
     */
    protected void loadDataBinding(){
        //初始化binding
        int layoutRes = getLayoutRes();
        if(layoutRes != 0){
            binding = DataBindingUtil.setContentView(this,layoutRes);
        }else{
            binding = getDataBinding();
            if(binding != null){
                setContentView(binding.getRoot());
            }else{
                System.err.println("loadDataBinding fail, getDataBinding() == null");
            }
        }
        if(binding == null){
            if(layoutRes != 0){
                setContentView(layoutRes);
            }
        }else{
            // Lets LiveData expressions in the layout observe with this activity's lifecycle.
            binding.setLifecycleOwner(this);
        }
    }

    /**
     * 0 means no layout id; overriding it switches loading to DataBindingUtil instead of the
     * reflective inflate.
     */
    protected int getLayoutRes(){
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so _this is already non-null during that call.
        _this = this;
        super.onCreate(savedInstanceState);
        beforeSetContentView();
        loadDataBinding();
        loadViewModel();
        init();
    }

    protected void beforeSetContentView(){
    }

    protected abstract void init();

    @Override
    protected void onDestroy(){
        // The container is nulled after disposing so a later addDisposable builds a new one
        // instead of reusing a disposed one.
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
