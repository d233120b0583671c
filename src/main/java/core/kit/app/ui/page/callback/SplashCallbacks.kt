package core.kit.app.ui.page.callback

import android.view.View
import com.android.billingclient.api.Purchase
import com.enjoy.ads.IAdListener
import com.obsavel.videodownload.mvvm.ui.activity.SplashActivity
import core.kit.app.billing.PurchaseQueryTask
import core.kit.support.vip.prefs.DatabaseHelper

/** Keeps whether the user holds a subscription, which spares them the splash ad next time. */
class SplashBillingCallback(private val activity: SplashActivity) : PurchaseQueryTask.Callback {
    override fun onPurchases(productType: String, purchases: List<Purchase>) {
        // Any returned purchase counts, whatever its state. An empty list clears the flag.
        DatabaseHelper.setGooglePlaySub(activity, purchases.isNotEmpty())
    }
}

/** A tap on the splash ad leaves the splash for the main screen. */
class SplashAdListener(private val activity: SplashActivity) : IAdListener {
    override fun onAdClicked() {
        // The click, no-ad, skip and skip-button paths all call toMainActivity. More than one can
        // fire for the same splash.
        SplashActivity.toMainActivity(activity)
    }
}

/** No ad to show: on to the main screen. */
class SplashNoAdRunnable(private val activity: SplashActivity) : Runnable {
    override fun run() {
        SplashActivity.toMainActivity(activity)
    }
}

/** The ad is skipped (subscriber or offline): on to the main screen. */
class SplashSkipAdRunnable(private val activity: SplashActivity) : Runnable {
    override fun run() {
        SplashActivity.toMainActivity(activity)
    }
}

/** The skip button ends the ad at once. */
class SplashSkipClickListener(private val activity: SplashActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        SplashActivity.toMainActivity(activity)
    }
}
