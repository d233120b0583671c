package com.sysalor.notes.mvvm.ui.fragment
// TEMP (not committed): V1b writes the real one
abstract class BaseFragment : androidx.fragment.app.Fragment() {
    abstract fun layoutRes(): Int
    open fun initView(view: android.view.View) {}
    open fun initData() {}
    open fun onBackPressed() = false
}
