/*
 * Pairs a drawable resource ID and a string resource ID with an optional plain-text description,
 * which is empty by default.
 */
package com.sysalor.notes.mvvm.model.bean

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class VipFunctionBean(
    @DrawableRes val imageResId: Int,
    @StringRes val title: Int,
    val des: String = ""
)
