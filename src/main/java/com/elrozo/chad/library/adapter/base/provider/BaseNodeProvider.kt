/*
 * Casts the provider's adapter to BaseNodeAdapter, giving null when the attached adapter is
 * another type.
 */
package com.elrozo.chad.library.adapter.base.provider

import com.elrozo.chad.library.adapter.base.BaseNodeAdapter
import com.elrozo.chad.library.adapter.base.entity.node.BaseNode

abstract class BaseNodeProvider : BaseItemProvider<BaseNode>() {

    override val adapter: BaseNodeAdapter?
        get() = super.adapter as? BaseNodeAdapter
}
