package com.sysalor.notes.view.loopreyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that, once started, scrolls itself by a few pixels each frame interval, for the
 * endless benefits carousel of the VIP pages (their adapters repeat the items and scroll to the
 * middle first).
 */
public class AutoPollRecyclerView extends RecyclerView {
    /**
     * 16 ms is about one frame at 60 Hz. 2 px per tick is about 125 px per second.
     */
    private static final long INTERVAL_MS = 16;
    private static final int STEP_PX = 2;
    private boolean running;

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            if (running) {
                // Both axes are scrolled. A layout that scrolls only one way ignores the other.
                scrollBy(STEP_PX, STEP_PX);
                // The runnable reposts itself while running. A tick that is already queued sees
                // running false and stops.
                postDelayed(this, INTERVAL_MS);
            }
        }
    };

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        // Stopping first keeps two start calls from running two loops at double speed.
        stop();
        running = true;
        postDelayed(poll, INTERVAL_MS);
    }

    public void stop() {
        running = false;
        removeCallbacks(poll);
    }
}
