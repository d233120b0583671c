/*
 * Shows a two-step how-to screen whose texts, images and share area depend on an integer "type"
 * extra in the launching intent. onCreate reads the type and computes one image width from the
 * screen. It then sizes each step image to that width at a fixed aspect ratio and fills in the
 * matching strings and drawables. Every view is fetched through findInstructionsView, which caches
 * lookups by id. The back image button is the only view wired to onClick, which closes the screen.
 */
package com.obsavel.videodownload.mvvm.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.twitter.videodownload.videodownloaderfortwitter.R;
import com.obsavel.maincomponent.widget.RobotoRegularTextView;

import com.obsavel.videodownload.AppViewIds;
import com.obsavel.videodownload.utils.ScreenUtils;

import java.util.HashMap;

public final class InstructionsDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Type chosen from the intent extra; 1 is both the initial value and the fallback when the
     * extra is missing.
     */
    public int currentType = 1;
    /**
     * Raw map from Integer view id to View, created on first lookup and never cleared.
     */
    public HashMap viewCache;

    @Override
    public void onClick(View v) {
        // Boxed so that a null view can be told apart from a real id and skipped.
        Integer viewId;
        if (v != null) {
            viewId = v.getId();
        } else {
            viewId = null;
        }

        // Only the back button acts; clicks from any other view are ignored.
        if (viewId != null && viewId == R.id.ibInstructionsBack) {
            this.finish();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_instructions_detail);
        this.currentType = this.getIntent().getIntExtra("type", 1);
        int type = this.currentType;
        // Step images are scaled to the content width, keeping their aspect ratio
        int imageWidth = ScreenUtils.getScreenWidth(this) - ScreenUtils.toPx(this, this.getResources().getDimension(R.dimen.dp_12)) * 2;
        // Known values are 1, 2 and 3; any other value matches no case, so texts, images and share
        // area stay as the layout defines them and only the back button is wired.
        switch(type) {
        case 1: {
            RobotoRegularTextView step1Text = (RobotoRegularTextView)this.findInstructionsView(AppViewIds.tvInstructionsDetailStep1);
            step1Text.setText(this.getResources().getString(R.string.str_how_to_download_step1_fb));
            RobotoRegularTextView step2Text = (RobotoRegularTextView)this.findInstructionsView(AppViewIds.tvInstructionsDetailStep2);
            step2Text.setText(this.getResources().getString(R.string.str_how_to_download_step2_fb));
            AppCompatImageView step1Image = (AppCompatImageView)this.findInstructionsView(AppViewIds.ivInstructionsDetailStep1);
            ViewGroup.LayoutParams step1Params = step1Image.getLayoutParams();
            step1Params.width = imageWidth;
            // Height follows a 490 to 829 ratio and multiplies before dividing, so integer
            // division loses less than one pixel; for a 1008 px width, 490 * 1008 / 829 = 595.
            step1Params.height = 490 * imageWidth / 829;
            AppCompatImageView step2Image = (AppCompatImageView)this.findInstructionsView(AppViewIds.ivInstructionsDetailStep2);
            ViewGroup.LayoutParams step2Params = step2Image.getLayoutParams();
            step2Params.width = imageWidth;
            step2Params.height = 368 * imageWidth / 829;
            // The params objects were changed in place; passing them back through setLayoutParams
            // makes each view request a new layout at the new size.
            step1Image.setLayoutParams(step1Params);
            step2Image.setLayoutParams(step2Params);
            ((AppCompatImageView)this.findInstructionsView(AppViewIds.ivInstructionsDetailStep1)).setImageResource(R.drawable.bg_fb1);
            ((AppCompatImageView)this.findInstructionsView(AppViewIds.ivInstructionsDetailStep2)).setImageResource(R.drawable.bg_fb2);
            ConstraintLayout shareLayout = (ConstraintLayout)this.findInstructionsView(AppViewIds.clInstructionsDetailShare);
            // The share area is shown only for type 2 and hidden for types 1 and 3.
            shareLayout.setVisibility(View.GONE);
            break;
        }
        case 2: {
            RobotoRegularTextView step1Text = (RobotoRegularTextView)this.findInstructionsView(AppViewIds.tvInstructionsDetailStep1);
            step1Text.setText(this.getResources().getString(R.string.str_how_to_download_step1_ins));
            RobotoRegularTextView step2Text = (RobotoRegularTextView)this.findInstructionsView(AppViewIds.tvInstructionsDetailStep2);
            step2Text.setText(this.getResources().getString(R.string.str_how_to_download_step2_ins));
            AppCompatImageView step1Image = (AppCompatImageView)this.findInstructionsView(AppViewIds.ivInstructionsDetailStep1);
            ViewGroup.LayoutParams step1Params = step1Image.getLayoutParams();
            step1Params.width = imageWidth;
            // Same width-based sizing with type 2's ratios; at 1008 px wide, step 1 is 617 * 1008
            // / 829 = 750 px tall and step 2 is 735 * 1008 / 829 = 893 px tall.
            step1Params.height = 617 * imageWidth / 829;
            AppCompatImageView step2Image = (AppCompatImageView)this.findInstructionsView(AppViewIds.ivInstructionsDetailStep2);
            ViewGroup.LayoutParams step2Params = step2Image.getLayoutParams();
            step2Params.width = imageWidth;
            step2Params.height = 735 * imageWidth / 829;
            step1Image.setLayoutParams(step1Params);
            step2Image.setLayoutParams(step2Params);
            ((AppCompatImageView)this.findInstructionsView(AppViewIds.ivInstructionsDetailStep1)).setImageResource(R.drawable.bg_ins1);
            ((AppCompatImageView)this.findInstructionsView(AppViewIds.ivInstructionsDetailStep2)).setImageResource(R.drawable.bg_ins2);
            ConstraintLayout shareLayout = (ConstraintLayout)this.findInstructionsView(AppViewIds.clInstructionsDetailShare);
            shareLayout.setVisibility(View.VISIBLE);
            break;
        }
        case 3: {
            RobotoRegularTextView step1Text = (RobotoRegularTextView)this.findInstructionsView(AppViewIds.tvInstructionsDetailStep1);
            step1Text.setText(this.getResources().getString(R.string.str_how_to_download_step1_tiktok));
            RobotoRegularTextView step2Text = (RobotoRegularTextView)this.findInstructionsView(AppViewIds.tvInstructionsDetailStep2);
            step2Text.setText(this.getResources().getString(R.string.str_how_to_download_step2_tiktok));
            AppCompatImageView step1Image = (AppCompatImageView)this.findInstructionsView(AppViewIds.ivInstructionsDetailStep1);
            ViewGroup.LayoutParams step1Params = step1Image.getLayoutParams();
            step1Params.width = imageWidth;
            step1Params.height = 617 * imageWidth / 829;
            AppCompatImageView step2Image = (AppCompatImageView)this.findInstructionsView(AppViewIds.ivInstructionsDetailStep2);
            ViewGroup.LayoutParams step2Params = step2Image.getLayoutParams();
            step2Params.width = imageWidth;
            // Both type 3 images use the same 617 to 829 ratio.
            step2Params.height = 617 * imageWidth / 829;
            step1Image.setLayoutParams(step1Params);
            step2Image.setLayoutParams(step2Params);
            ((AppCompatImageView)this.findInstructionsView(AppViewIds.ivInstructionsDetailStep1)).setImageResource(R.drawable.bg_tiktok1);
            ((AppCompatImageView)this.findInstructionsView(AppViewIds.ivInstructionsDetailStep2)).setImageResource(R.drawable.bg_tiktok2);
            ConstraintLayout shareLayout = (ConstraintLayout)this.findInstructionsView(AppViewIds.clInstructionsDetailShare);
            // This is the last case, so control leaves the switch without a break.
            shareLayout.setVisibility(View.GONE);
        }
        }

        ((AppCompatImageButton)this.findInstructionsView(AppViewIds.ibInstructionsBack)).setOnClickListener(this);
    }

    // Looks up a view once and caches it by id
    public View findInstructionsView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // The int id is autoboxed to an Integer key, the same key type that the put below uses.
        View view = (View)this.viewCache.get(id);
        // A missing id caches null, which reads back as a miss, so findViewById is retried on
        // every later call for that id.
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
