package com.lantarix.biquan.base

import com.scrb.baselib.net.ExceptBean
import com.uber.autodispose.AutoDisposeConverter

/**
 * Every MVP screen implements this; presenters reach the screen only through it.
 */
interface IBaseView {
    /** A failed request. */
    fun onError(e: ExceptBean)

    /** Ends a subscription with the screen. */
    fun <T> bindAutoDispose(): AutoDisposeConverter<T>
}
