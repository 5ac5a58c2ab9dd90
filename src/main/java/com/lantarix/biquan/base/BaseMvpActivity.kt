/*
 * Adds a presenter and an AutoDispose scope to BaseActivity. The scope ends when destroyed
 * completes in onDestroy, which disposes the requests bound through bindAutoDispose before the
 * view is detached.
 */
package com.lantarix.biquan.base

import android.os.Bundle
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.AutoDisposeConverter
import com.uber.autodispose.ScopeProvider
import io.reactivex.subjects.CompletableSubject

abstract class BaseMvpActivity<P : BasePresenter<*>> : BaseActivity(), IBaseView {
    lateinit var mPresenter: P
    private val destroyed = CompletableSubject.create()

    abstract fun createPresenter(): P

    override fun onCreate(savedInstanceState: Bundle?) {
        // Created and attached before super.onCreate because that call runs initView and initData,
        // which use mPresenter.
        mPresenter = createPresenter()
        @Suppress("UNCHECKED_CAST")
        (mPresenter as BasePresenter<IBaseView>).attachView(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        destroyed.onComplete()
        mPresenter.detachView()
        super.onDestroy()
    }

    override fun <T> bindAutoDispose(): AutoDisposeConverter<T> = AutoDispose.autoDisposable(ScopeProvider { destroyed })
}
