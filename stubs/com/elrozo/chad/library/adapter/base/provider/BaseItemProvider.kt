// Stand-in for BRVAH 3.x's item provider (JitPack only; renamed package): draws one kind of item of
// a BaseProviderMultiAdapter, which it holds weakly.
package com.elrozo.chad.library.adapter.base.provider

import com.elrozo.chad.library.adapter.base.BaseProviderMultiAdapter
import java.lang.ref.WeakReference

abstract class BaseItemProvider<T> {
    private var weakAdapter: WeakReference<BaseProviderMultiAdapter<T>>? = null

    fun bindAdapter(adapter: BaseProviderMultiAdapter<T>) {
        weakAdapter = WeakReference(adapter)
    }

    open val adapter: BaseProviderMultiAdapter<T>?
        get() = weakAdapter?.get()
}
