/*
 * Checks the more menu that PopupWindowUtils shows for a floating GPT result, under a plain
 * Application and a bare FlutterEngine carrying EditPlugin. Taps on export and share become calls
 * to Dart. The matching ForResult calls sent back on edit_plugin are posted to EventBus, where
 * this test object is subscribed and records them in order. The email tap builds an ACTION_SENDTO
 * intent from the title and answer. The email and make-longer taps also reach the callback, which
 * records them by name.
 */
package com.sysalor.notes.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.sysalor.notes.R;
import com.sysalor.notes.event.ExportTextToPhotoResult;
import com.sysalor.notes.event.ShareMoreResult;
import com.sysalor.notes.plugins.EditPlugin;
import com.sysalor.notes.plugins.Replies;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The floating GPT result's more menu: export and share go to Dart and come back as events; email opens a mail app. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResultMoreMenuTest {
    private final List<Object> events = new ArrayList<>();
    /**
     * Holds the names of the OnClickCallBack methods invoked, in call order. Export and share
     * never add to it.
     */
    private final List<String> callbacks = new ArrayList<>();

    @Subscribe
    public void onEvent(ExportTextToPhotoResult event) {
        events.add(event);
    }

    @Subscribe
    public void onEvent(ShareMoreResult event) {
        events.add(event);
    }

    /**
     * Shows the menu anew each time because a tap dismisses it. The content view is read from the
     * singleton's current PopupWindow.
     */
    private View showMenu(AppCompatActivity activity, View anchor) {
        PopupWindowUtils.INSTANCE.showPopFloatSendGptResultMore(activity, anchor, "Title", "Answer", new PopupWindowUtils.OnClickCallBack() {
            public void onPopSendEmailClickListener() { callbacks.add("email"); }
            public void onPopRegenerateClickListener() { callbacks.add("regenerate"); }
            public void onPopEnhanceClickListener() { callbacks.add("enhance"); }
            public void onPopMakeLongerClickListener() { callbacks.add("longer"); }
            public void onPopMakeShorterClickListener() { callbacks.add("shorter"); }
        });
        return PopupWindowUtils.INSTANCE.getPopupWindow().getContentView();
    }

    @Test
    public void exportAndShareRoundTripThroughDartAndEmailOpensAMailApp() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        View anchor = new View(activity);
        activity.setContentView(anchor);
        // The floating GPT screen's engine carries EditPlugin.
        FlutterEngine engine = new FlutterEngine(activity);
        engine.getPlugins().add(new EditPlugin());
        BinaryMessenger messenger = engine.getDartExecutor().getBinaryMessenger();
        // Registered before the replies are sent so both events are recorded. It is unregistered
        // before the asserts so later tests do not deliver to it.
        EventBus.getDefault().register(this);

        showMenu(activity, anchor).findViewById(R.id.llPopExportPhoto).performClick();
        showMenu(activity, anchor).findViewById(R.id.llPopShareMore).performClick();
        // The export call is first and the share call second, matching tap order. The share call
        // carries the answer text.
        List<Map.Entry<String, MethodCall>> calls = messenger.callsToDart();
        assertEquals("exportTextToImage", calls.get(0).getValue().method);
        assertEquals("shareMore", calls.get(1).getValue().method);
        assertEquals("Answer", calls.get(1).getValue().<String>argument("text"));

        // The replies are sent without waiting, and the events are checked right after, so posting
        // happens within these calls.
        Replies.call(messenger, "edit_plugin", "exportTextToImageForResult", Map.of("path", "/notes/a.png"));
        Replies.call(messenger, "edit_plugin", "shareMoreForResult", Map.of("path", "/notes/a.pdf", "title", "Title"));
        EventBus.getDefault().unregister(this);
        assertEquals("/notes/a.png", ((ExportTextToPhotoResult) events.get(0)).getResult());
        assertEquals("/notes/a.pdf", ((ShareMoreResult) events.get(1)).getPath());
        assertEquals("Title", ((ShareMoreResult) events.get(1)).getTitle());

        showMenu(activity, anchor).findViewById(R.id.llPopSendEmail).performClick();
        // The email tap opens a mail app through ACTION_SENDTO, with the title as subject and the
        // answer as body. It still calls onPopSendEmailClickListener.
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("Title", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Answer", mail.getStringExtra(Intent.EXTRA_TEXT));
        showMenu(activity, anchor).findViewById(R.id.llPopMakeLonger).performClick();
        // Make-longer only reaches the callback, so the list holds email then longer.
        assertEquals(List.of("email", "longer"), callbacks);
        // The last tap has dismissed the menu.
        assertTrue(!PopupWindowUtils.INSTANCE.getPopupWindow().isShowing());
    }
}
