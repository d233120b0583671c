/*
 * Presents a menu of how-to pages. The back button closes the screen, and each of three text rows
 * opens InstructionsDetailActivity with an integer "type" extra that depends on which row was
 * tapped.
 */
package com.obsavel.videodownload.mvvm.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

import com.twitter.videodownload.videodownloaderfortwitter.R;
import com.obsavel.maincomponent.widget.RobotoRegularTextView;

import com.obsavel.videodownload.AppViewIds;

import java.util.HashMap;

/**
 * 使用说明activity
 */
public final class InstructionsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Registers this activity as the click listener for the back button and the three platform
     * rows; onClick tells them apart by view id.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_instructions);
        ((AppCompatImageButton) getCachedView(AppViewIds.ibInstructionsBack)).setOnClickListener(this);
        ((RobotoRegularTextView) getCachedView(AppViewIds.tvInstructionsDownloadFromFacebook)).setOnClickListener(this);
        ((RobotoRegularTextView) getCachedView(AppViewIds.tvInstructionsDownloadFromInstagram)).setOnClickListener(this);
        ((RobotoRegularTextView) getCachedView(AppViewIds.tvInstructionsDownloadFromTiktok)).setOnClickListener(this);
    }


    /**
     * Dispatches on the view id. Back finishes the activity, the Facebook row sends type 1,
     * Instagram sends 2 and TikTok sends 3. A null view or any other id does nothing.
     */
    @Override
    public void onClick(View v) {
        Integer viewId;
        if (v != null) {
            viewId = v.getId();
        } else {
            viewId = null;
        }

        if (viewId == null || viewId != R.id.ibInstructionsBack) {
            if (viewId == null || viewId != R.id.tvInstructionsDownloadFromFacebook) {
                if (viewId == null || viewId != R.id.tvInstructionsDownloadFromInstagram) {
                    if (viewId != null && viewId == R.id.tvInstructionsDownloadFromTiktok) {
                        Intent tiktokIntent = new Intent(this, InstructionsDetailActivity.class);
                        tiktokIntent.putExtra("type", 3);
                        this.startActivity(tiktokIntent);
                    }
                } else {
                    Intent instagramIntent = new Intent(this, InstructionsDetailActivity.class);
                    instagramIntent.putExtra("type", 2);
                    this.startActivity(instagramIntent);
                }
            } else {
                Intent facebookIntent = new Intent(this, InstructionsDetailActivity.class);
                facebookIntent.putExtra("type", 1);
                this.startActivity(facebookIntent);
            }
        } else {
            this.finish();
        }
    }


    /**
     * Caches each view in mViewMap after its first findViewById; a null cached entry is looked up
     * again on the next call.
     */
    public View getCachedView(int id) {
        if (mViewMap == null) {
            mViewMap = new HashMap();
        }

        View view = (View) mViewMap.get(id);
        if (!(view instanceof View) || view == null) {
            view = this.findViewById(id);
            mViewMap.put(id, view);
        }

        return view;
    }


    public HashMap mViewMap;
}
