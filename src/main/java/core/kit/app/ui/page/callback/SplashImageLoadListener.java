/*
 * Glide reports the result of loading the splash ad image here. Both the failure path and the
 * success path go through runOnUiThread on the activity, so views are touched and navigation
 * happens on the UI thread whichever thread Glide calls from.
 */
package core.kit.app.ui.page.callback;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.obsavel.videodownload.ads.enjoy.bean.SplashImageInfo;
import com.obsavel.videodownload.mvvm.ui.activity.SplashActivity;
import com.twitter.videodownload.videodownloaderfortwitter.R;

/** Puts the loaded splash ad image on screen; a tap on it is the ad's click. A failed load moves on to the main screen. */
public final class SplashImageLoadListener implements RequestListener<Drawable> {
    private final SplashActivity activity;
    private final SplashImageInfo info;

    public SplashImageLoadListener(SplashActivity activity, SplashImageInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        activity.runOnUiThread(() -> SplashActivity.toMainActivity(activity));
        // Returning true tells Glide the failure is handled, so the target's own failure handling
        // is skipped.
        return true;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        activity.runOnUiThread(() -> {
            ImageView image = activity.findViewById(R.id.ivSplashScreenAd);
            image.setImageDrawable(resource);
            image.setOnClickListener(v -> info.getNativeAd().click());
        });
        // Returning true stops Glide from setting the drawable on its own target; the image goes
        // into ivSplashScreenAd above instead.
        return true;
    }
}
