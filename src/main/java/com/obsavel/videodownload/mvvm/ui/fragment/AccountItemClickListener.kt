/*
 * Opens UserDetailActivity for the tapped search row and passes that row's user under the
 * "key_user_detail" extra.
 */
package com.obsavel.videodownload.mvvm.ui.fragment

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.obsavel.videodownload.mvvm.model.bean.SearchUser
import com.obsavel.videodownload.mvvm.ui.activity.UserDetailActivity

/** A tapped search result opens that user's profile. */
class AccountItemClickListener(private val fragment: AccountFragment) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast assumes that the adapter holds SearchUser items; an item of any other type
        // throws ClassCastException.
        val user = (adapter.getItem(position) as SearchUser).user
        fragment.startActivity(Intent(fragment.requireContext(), UserDetailActivity::class.java).putExtra("key_user_detail", user))
    }
}
