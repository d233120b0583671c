/*
 * Replaces the downloading fragment's taskList with each list that the view model emits and then
 * redraws the adapter.
 */
package com.obsavel.videodownload.mvvm.ui.fragment;

import androidx.lifecycle.Observer;

import java.util.List;

import app.core.data.entity.DownloadEntity;

/** Puts the view model's task rows into the downloading list. */
public final class TaskListObserver<T extends List<DownloadEntity>> implements Observer<T> {
    private final DownloadingFragment fragment;

    public TaskListObserver(DownloadingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(T tasks) {
        // The list is cleared first, so a null emission leaves it empty rather than showing stale
        // rows.
        fragment.taskList.clear();
        if (tasks != null) {
            fragment.taskList.addAll(tasks);
        }
        // The adapter can still be null if data arrives before the list view is built.
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
