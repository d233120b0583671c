/*
 * Checks four behaviours of the older downloader under Robolectric: which fragments the main
 * screen's pager holds as sign-in state and site choice change, the splash forwarding a shared
 * link to the main screen, the PIN screen opening the safe box only for the stored PIN, and the
 * download-observing service notifying each saved file once. Each test builds its activity or
 * service through a Robolectric controller. Changes are driven through the event bus, shared
 * preferences or the shared video-file live data, and the result is read back from the pager
 * adapter, shadows or notification manager.
 */
package com.obsavel.videodownload.mvvm.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import app.core.main.data.VideoFileLiveData;

import com.obsavel.maincomponent.event.MyEvent;
import com.obsavel.maincomponent.player.bean.VideoFileData;
import com.obsavel.videodownload.mvvm.ui.fragment.FacebookFragment;
import com.obsavel.videodownload.mvvm.ui.fragment.FbUrlDownloadFragment;
import com.obsavel.videodownload.mvvm.ui.fragment.HomeFragment;
import com.obsavel.videodownload.mvvm.ui.fragment.LoginFragment;
import com.obsavel.videodownload.mvvm.ui.fragment.UrlDownloadFragment;
import com.obsavel.videodownload.mvvm.ui.service.DownloadObserveService;
import com.obsavel.videodownload.mvvm.ui.view.PingEditView;
import com.twitter.videodownload.videodownloaderfortwitter.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The older downloader's splash, main screen and safe-box PIN check. */
@RunWith(RobolectricTestRunner.class)
public class DownloaderMainTest {

    @Test
    public void pagesFollowTheSignInAndTheChosenSite() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ViewPager pager = main.findViewById(R.id.viewPagerMainActivity);
        // With no session cookie stored, the pager opens on item 1, the link-download page, and
        // item 0 is the login page.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(main.getPagerAdapter().getItem(0) instanceof LoginFragment);
        assertTrue(main.getPagerAdapter().getItem(1) instanceof UrlDownloadFragment);

        // Facebook chosen in the settings: the browser page and the Facebook link page.
        Bundle facebook = new Bundle();
        facebook.putInt("showType", 4);
        EventBus.getDefault().post(new MyEvent(10026, facebook));
        // Drains pending main-thread work, so any page rebuild the event handler queued has run
        // before the adapter is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(main.getPagerAdapter().getItem(0) instanceof FacebookFragment);
        assertTrue(main.getPagerAdapter().getItem(1) instanceof FbUrlDownloadFragment);
        // A non-null view shows the replacing fragment was attached and built its layout, not only
        // constructed.
        assertNotNull(main.getPagerAdapter().getItem(0).getView());

        // Signed in to Instagram: the home page takes the login page's place.
        main.getSharedPreferences("video_download_info", Context.MODE_PRIVATE).edit()
                .putString("current_user_cookie", "sessionid=1").commit();
        Bundle instagram = new Bundle();
        instagram.putInt("showType", 1);
        // The cookie above is stored with commit, which writes synchronously, so it is in place
        // before this event is handled.
        EventBus.getDefault().post(new MyEvent(10026, instagram));
        ShadowLooper.idleMainLooper();
        assertTrue(main.getPagerAdapter().getItem(0) instanceof HomeFragment);
        assertNotNull(main.getPagerAdapter().getItem(0).getView());
        // Runs the activity through its remaining lifecycle so its teardown code is exercised too.
        controller.pause().stop().destroy();
    }

    @Test
    public void theSplashHandsASharedLinkToTheMainScreen() {
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "https://www.tiktok.com/v/1");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, share).setup().get();
        // Moves the main looper clock forward one second, so a delayed start the splash posts
        // within that time runs now.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The shared text reaches the main screen unchanged under the "shareText" extra.
        assertEquals("https://www.tiktok.com/v/1", next.getStringExtra("shareText"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void onlyTheStoredPinOpensTheSafeBox() {
        // The PIN is stored before the screen is built, so it is already there when the screen
        // reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("video_download_info", Context.MODE_PRIVATE).edit()
                .putString("pin_info", "1234").commit();
        PutPinActivity screen = Robolectric.buildActivity(PutPinActivity.class).setup().get();
        PingEditView pin = screen.findViewById(R.id.etPassword);
        // Entering the digits alone triggers the check; a wrong PIN keeps the screen open and
        // clears the field for another try.
        pin.setText("0000");
        assertFalse(screen.isFinishing());
        assertEquals("", pin.getText().toString());
        pin.setText("1234");
        assertEquals(SafeAddActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    /**
     * Publishes a file on the shared live data; setValue needs the main thread, which is the test
     * thread under Robolectric.
     */
    private static void saved(String name, int downloadType) {
        VideoFileData file = new VideoFileData();
        file.name = name;
        file.downloadType = downloadType;
        VideoFileLiveData.getLiveData().setValue(file);
    }

    @Test
    public void eachSavedFileIsNotifiedOnceAndNoneAfterTheServiceStops() {
        // This file is already the live data's current value when the service starts observing;
        // the count of 2 below shows it yields no notification.
        saved("earlier.mp4", 0);
        ShadowNotificationManager notifications = shadowOf((NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
        // The main screen starts the service again each time it is created.
        ServiceController<DownloadObserveService> service = Robolectric.buildService(DownloadObserveService.class).create();
        service.startCommand(0, 1);
        // A second start must not add a second observer, or each file would notify twice and the
        // count would be 4.
        service.startCommand(0, 2);
        saved("a.mp4", 1);
        saved("b.mp4", 1);
        assertEquals(2, notifications.size());

        service.destroy();
        int left = notifications.size();
        saved("c.mp4", 1);
        // Once the service is destroyed it stops observing, so the count stays where it was.
        assertEquals(left, notifications.size());
    }
}
