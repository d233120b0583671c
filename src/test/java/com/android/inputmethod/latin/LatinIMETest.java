/*
 * Drives LatinIME's AI panel under Robolectric. It marks the network online, creates the service,
 * starts input over an EditText, lays the input view out at 1080 by 800 and taps the second item
 * of the menu grid. A local AI server, started once for the class and registered as settings,
 * answers the request. One test answers getFreeTimes with 3 through a FlutterEngine's messenger.
 * It expects the answer shown, pasted into the field on Replace, and a consumeFreeTimes call. The
 * other leaves the count unanswered and expects VipMainActivity with the field untouched.
 */
package com.android.inputmethod.latin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysalor.notes.mvvm.ui.activity.vip.VipMainActivity;
import com.sysalor.notes.plugins.FreePlanPlugin;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;
import standin.aiserver.AiStandInServer;

/** The keyboard's AI panel, as the input method shows it over a text field. */
@RunWith(RobolectricTestRunner.class)
public class LatinIMETest {
    /**
     * Shared by both tests: started before the first and stopped after the last.
     */
    private static AiStandInServer ai;
    private LatinIME ime;
    private EditText field;
    private View panel;

    @BeforeClass
    public static void aiStandIn() throws Exception {
        ai = AiStandInServer.start().useAsSettings();
    }

    @AfterClass
    public static void stop() {
        ai.stop();
    }

    /** The input method starts over a field holding text, and Improve is tapped in the panel's grid. */
    private void improve(String text) {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Gives the active network the internet capability so the input method finds the device
        // online.
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), online);
        ime = Robolectric.buildService(LatinIME.class).create().get();
        field = new EditText(app);
        field.setText(text);
        EditorInfo info = new EditorInfo();
        ime.onCreateInputMethodInterface().startInput(field.onCreateInputConnection(info), info);
        panel = ime.onCreateInputView();
        // Measuring and laying out at a fixed size gives the RecyclerView its children, so
        // getChildAt in tapImproveAndWait can find the grid items.
        panel.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        panel.layout(0, 0, 1080, 800);
        // Runs work posted during creation and layout before any tap.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tapImproveAndWait() throws InterruptedException {
        ((RecyclerView) panel.findViewById(R.id.rv_menu)).getChildAt(1).performClick();
        // Polls up to 300 times at 50 ms, about 15 seconds, and stops once the result view is
        // visible or an activity has been started, which covers both outcomes the tests expect;
        // idling the main looper each round delivers results posted back to it.
        for (int i = 0; i < 300 && panel.findViewById(R.id.cl_result).getVisibility() != View.VISIBLE
                && shadowOf(ime).peekNextStartedActivity() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void improveRewritesTheFieldWithTheAnswerAndSpendsAFreeUse() throws Exception {
        improve("my cat are happy");
        // Dart's side of the free plan: a non-VIP user with three uses left.
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        engine.getPlugins().add(new FreePlanPlugin());
        BinaryMessenger dart = engine.getDartExecutor().getBinaryMessenger();
        dart.answerFromDart("free_plan_plugin", "getFreeTimes", 3);
        tapImproveAndWait();
        String answer = ((TextView) panel.findViewById(R.id.tv_result)).getText().toString();
        // The AI stand-in answers from the prompt: the built-in Improve instruction, then the field's text.
        String prompt = RuntimeEnvironment.getApplication().getString(R.string.zk011);
        // The answer echoes the prompt, so it must start with the Improve string resource and
        // contain the field's text after a blank line.
        assertTrue(answer, answer.startsWith("You said: " + prompt) && answer.contains("\n\nmy cat are happy"));
        panel.findViewById(R.id.ib_result_opt_replace).performClick();
        assertEquals(answer, field.getText().toString());
        // Idles the looper so any call posted to the main thread after the replace is delivered
        // before the messenger's log is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dart.callsToDart().stream().anyMatch(c -> c.getValue().method.equals("consumeFreeTimes")));
    }

    @Test
    public void aNonVipUserWithNoFreeUsesGetsTheVipPage() throws Exception {
        improve("my cat are happy");
        // The engine the input method starts answers no count for getFreeTimes: none left.
        tapImproveAndWait();
        Intent vip = shadowOf(ime).getNextStartedActivity();
        assertEquals(VipMainActivity.class.getName(), vip.getComponent().getClassName());
        assertEquals(101016, vip.getIntExtra("intent_click_position", 0));
        // With no result shown nothing was replaced, so the field keeps its original text.
        assertEquals("my cat are happy", field.getText().toString());
    }
}
