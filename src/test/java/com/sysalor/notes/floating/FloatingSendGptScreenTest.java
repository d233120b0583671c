package com.sysalor.notes.floating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sysalor.notes.R;
import com.sysalor.notes.applacation.App;
import com.sysalor.notes.floating.activity.FloatingSendGptActivity;
import com.sysalor.notes.mvvm.ui.activity.vip.VipMainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import standin.aiserver.AiStandInServer;

/** The floating GPT screen the ball opens: a prompt goes to the AI service; a free user with no uses left goes to the VIP page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class FloatingSendGptScreenTest {

    @BeforeClass
    public static void aiStandIn() throws Exception {
        AiStandInServer.start().useAsSettings();
    }

    private static FloatingSendGptActivity sendPrompt(String prompt) {
        // The screen sends nothing offline: the device's active network reaches the internet.
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // The capabilities are attached to the network the screen finds active. Without the
        // internet capability, it sends nothing.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        FloatingSendGptActivity activity = Robolectric.buildActivity(FloatingSendGptActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_content)).setText(prompt);
        activity.findViewById(R.id.ib_send).performClick();
        // The answer comes back off the main thread; the screen shows it on the main looper.
        for (int i = 0; i < 500 && activity.findViewById(R.id.cl_send).getVisibility() == View.VISIBLE
                && shadowOf(activity).peekNextStartedActivityForResult() == null; i++) {
            // This advances the looper clock by 100 ms and runs what is due. The sleep gives the
            // background reply time to arrive.
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        return activity;
    }

    @Test
    public void aVipPromptShowsTheServiceAnswer() {
        App.Companion.getInstance().setVip(true);
        FloatingSendGptActivity activity = sendPrompt("three ideas for a garden");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cl_result).getVisibility());
        // The AI stand-in's chat answer is derived from the prompt.
        assertTrue(((TextView) activity.findViewById(R.id.tv_result)).getText().toString().contains("three ideas for a garden"));
        // A VIP prompt starts no other screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aFreeUserWithNoUsesLeftIsSentToTheVipPage() {
        App.Companion.getInstance().setVip(false);
        // Dart answers no count for getFreeTimes, which reads as none left.
        FloatingSendGptActivity activity = sendPrompt("three ideas for a garden");
        Intent vip = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(VipMainActivity.class.getName(), vip.getComponent().getClassName());
        // The default 0 is returned only when the extra is missing, so this proves the screen set
        // it.
        assertEquals(101005, vip.getIntExtra("intent_click_position", 0));
        // The prompt panel stays up and no result shows.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cl_send).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.cl_result).getVisibility());
    }
}
