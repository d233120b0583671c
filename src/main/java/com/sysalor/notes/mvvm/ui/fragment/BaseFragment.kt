package com.sysalor.notes.mvvm.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Base of the app's fragments: inflates layoutRes(), then calls initView with the root and
 * initData once the view is created.
 */
abstract class BaseFragment : Fragment() {
    abstract fun layoutRes(): Int

    abstract fun initView(rootView: View)

    abstract fun initData()

    /**
     * attachToRoot is false because the fragment manager adds the view to the container itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutRes(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs before initData, so data code can use the views set up there.
        initView(view)
        initData()
    }

    /** Leaves the screen as the system back key would. */
    open fun onBackPressed() {
        // Does nothing once the fragment is detached and activity is null.
        activity?.onBackPressedDispatcher?.onBackPressed()
    }
}
