/*
 * Feeds a list of Fragments to a ViewPager and lets that list be replaced at runtime through
 * updateFragments. Fragments dropped from the list get POSITION_NONE on the following
 * notifyDataSetChanged and are removed straight from the FragmentManager when destroyed.
 * instantiateItem makes the pager show the list's own fragment even when the superclass hands back
 * a different one for that position.
 */
package com.obsavel.videodownload.mvvm.ui.adapter

import android.os.Parcelable
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.app.common.log.log

//管理 ViewPager 中多个 Fragment 的切换。
//
//已不在列表中的 Fragment 会直接从 FragmentManager 中移除。

@Suppress("DEPRECATION")
class MainPagerAdapter(fm: FragmentManager, fragments: List<Fragment>) : FragmentStatePagerAdapter(fm) {

    private val tag = MainPagerAdapter::class.java.simpleName
    /**
     * A private copy, so later edits to the caller's list do not reach the pager until
     * updateFragments runs.
     */
    private val fragments = mutableListOf<Fragment>()
    private val fragmentManager: FragmentManager? = fm

    init {
        this.fragments.clear()
        this.fragments.addAll(fragments)
    }


    fun updateFragments(fragments: List<Fragment>) {
        this.fragments.clear()
        this.fragments.addAll(fragments)
        notifyDataSetChanged()
    }


    //fragments no longer in the list are removed from the FragmentManager
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        val objFragment = obj as Fragment
        if (fragments.contains(objFragment)) {
            super.destroyItem(container, position, obj)
        } else {
            val fragmentTransaction = fragmentManager?.beginTransaction()
            fragmentTransaction?.remove(objFragment)?.commitNowAllowingStateLoss()
        }
    }

    override fun getCount() = fragments.size

    override fun getItem(position: Int) = fragments[position]

    //    fragments no longer in the list return POSITION_NONE so notifyDataSetChanged refreshes them
    override fun getItemPosition(obj: Any): Int {
        // With list [A, B] replaced by [B, C], an added B returns 0 and A returns POSITION_NONE; a
        // listed fragment not yet added also gets POSITION_NONE.
        if ((obj as Fragment).isAdded && fragments.contains(obj)) {
            return fragments.indexOf(obj)
        }
        return POSITION_NONE
    }

    /**
     * Returning null keeps no saved fragment states, so nothing is restored from them after
     * recreation.
     */
    override fun saveState(): Parcelable? = null

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as Fragment
        // The superclass may return a fragment it already holds for this position; the list entry
        // is then added directly, and a failing transaction is logged rather than thrown.
        return if (fragment == fragments[position]) {
            fragment
        } else {
            try {
                val fragmentTransaction = fragmentManager?.beginTransaction()
                fragmentTransaction?.add(container.id, fragments[position])?.commitNowAllowingStateLoss()
            } catch(e: Exception) {
                e.toString().log(tag)
            }
           fragments[position]
        }
    }

}
