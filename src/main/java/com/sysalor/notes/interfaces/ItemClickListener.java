/*
 * Callback contract that reports a clicked list position together with its tool content item.
 */
package com.sysalor.notes.interfaces;

import com.sysalor.notes.mvvm.model.bean.ToolsContentBean;

public interface ItemClickListener {
    void setItemListener(int position, ToolsContentBean toolsContentBean);
}
