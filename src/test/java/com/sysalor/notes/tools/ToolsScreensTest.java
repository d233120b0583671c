/*
 * Exercises the AI tools screens against test servers. tools_plugin on a bare FlutterEngine starts
 * ToolsActivity or ToolsDetailActivity; the intent is taken from the application's shadow and
 * built by hand. Helpers mark the network online, advance the main looper in real time, and drive
 * a prompt through the detail page's start button. The tests cover the tool list for a free user,
 * the home tool pushed to Dart, the no-network view when the server has no tools, a run that
 * spends a free use through free_plan_plugin, and the VIP gate on a locked tool.
 */
package com.sysalor.notes.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.sysalor.common.utils.SPUtil;
import com.sysalor.aiservice.api.ServiceConfigs;
import com.sysalor.notes.R;
import com.sysalor.notes.applacation.App;
import com.sysalor.notes.init.CameraNetInit;
import com.sysalor.notes.mvvm.model.bean.ToolsContentBean;
import com.sysalor.notes.mvvm.ui.activity.ToolsActivity;
import com.sysalor.notes.mvvm.ui.activity.ToolsDetailActivity;
import com.sysalor.notes.mvvm.ui.activity.vip.VipMainActivity;
import com.sysalor.notes.mvvm.ui.adapter.HomeToolsAdapter;
import com.sysalor.notes.plugins.FreePlanPlugin;
import com.sysalor.notes.plugins.Replies;
import com.sysalor.notes.plugins.ToolsPlugin;
import com.sysalor.notes.start.StandIns;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import server.camera.ThemePackageServer;
import standin.aiserver.AiStandInServer;

/** The AI tools screens that tools_plugin opens: the server's tool list and home tool, a tool run, a VIP-only tool. */
@RunWith(RobolectricTestRunner.class)
public class ToolsScreensTest {
    @BeforeClass
    public static void standIns() throws Exception {
        StandIns.start();
        // Both servers run for the whole class. A test that swaps the camera.server property
        // restores it before it ends.
        AiStandInServer.start().useAsSettings();
    }

    /** The device is online: its active network reaches the internet. */
    private static void online() {
        // Only the internet capability is set, on the current active network. Tests that load from
        // a server call this before opening a screen.
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** Waits on the main looper; the AI job polls its result in real time, a second and a half apart. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Runs at most 300 rounds of 100 ms looper time plus a 100 ms sleep, so at least 30 s of
        // wall time. Unlike StartTest's helper it returns without failing, so each test asserts
        // afterwards.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
    }

    /**
     * Stores the tool as JSON under tools_home_data, opens the detail page through tools_plugin,
     * types the prompt and taps start. The returned activity lets callers read the answer or the
     * intent it started.
     */
    private static ToolsDetailActivity sendPrompt(ToolsContentBean tool, String prompt) throws InterruptedException {
        // tools_plugin opens the detail page of the cached home tool.
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        engine.getPlugins().add(new ToolsPlugin());
        SPUtil.INSTANCE.setSP("tools_home_data", new Gson().toJson(tool));
        Replies.call(engine.getDartExecutor().getBinaryMessenger(), "tools_plugin", "openToolsDetailPage", null);
        // The plugin starts the page from the application, so the intent is read from the
        // application's shadow rather than an activity's.
        Intent intent = shadowOf(App.Companion.getInstance()).getNextStartedActivity();
        ToolsDetailActivity activity = Robolectric.buildActivity(ToolsDetailActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.et_tool_request)).setText(prompt);
        // Past the screen's double-tap guard, which keeps the last tap across tests on the wall clock.
        Thread.sleep(700);
        activity.findViewById(R.id.cl_tool_detail_start).performClick();
        return activity;
    }

    /** tools_plugin's openToolsPage, followed to the tools page it starts. */
    private static ToolsActivity openToolsPage() {
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        engine.getPlugins().add(new ToolsPlugin());
        Replies.call(engine.getDartExecutor().getBinaryMessenger(), "tools_plugin", "openToolsPage", null);
        Intent intent = shadowOf(App.Companion.getInstance()).getNextStartedActivity();
        // The started intent is not launched on its own, so the activity is built and set up from
        // it here.
        return Robolectric.buildActivity(ToolsActivity.class, intent).setup().get();
    }

    @Test
    public void toolsPluginOpensTheListOfTheServersTools() throws Exception {
        // The row layout asserted below is the free user's, so VIP is switched off first.
        App.Companion.getInstance().setVip(false);
        online();
        ToolsActivity activity = openToolsPage();
        RecyclerView list = activity.findViewById(R.id.rv_home_tools);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);

        // A free user's list: the VIP card, each package's title row and tools, a closing title row.
        List<ToolsContentBean> rows = ((HomeToolsAdapter) list.getAdapter()).getList();
        // Seven rows: the card at 0, the "Write" title at 1, its tools at 2 and 3, the "Learn"
        // title at 4, its tool at 5, and the closing title at 6. Rows 2 and 5 differ in item type,
        // 1 and 2, and row 3 is the locked tool with adlock 2.
        assertEquals(7, rows.size());
        assertEquals(8, rows.get(0).getItemType());
        assertEquals("Write", rows.get(1).getThemeDescription());
        assertEquals("Write a poem", rows.get(2).getSystem());
        assertEquals(1, rows.get(2).getItemType());
        assertEquals(2, rows.get(3).getAdlock());
        assertEquals("Learn", rows.get(4).getThemeDescription());
        assertEquals(2, rows.get(5).getItemType());
    }

    @Test
    public void theHomeToolReachesDartAndTheGetters() throws Exception {
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        BinaryMessenger dart = engine.getDartExecutor().getBinaryMessenger();
        engine.getPlugins().add(new ToolsPlugin());
        // Adding ToolsPlugin alone starts the home-tool fetch. The result is pushed to Dart as
        // refreshToolsHome, which is awaited here.
        waitFor(() -> dart.callsToDart().stream().anyMatch(c -> c.getValue().method.equals("refreshToolsHome")));

        MethodCall refresh = dart.callsToDart().stream().filter(c -> c.getValue().method.equals("refreshToolsHome"))
                .findFirst().orElseThrow().getValue();
        assertEquals("Summarize a note", ((Map<?, ?>) refresh.arguments).get("getAIHomeToolsDesc"));
        // getAIHomeToolsDesc answers the same text that was pushed, so the plugin keeps the
        // fetched home tool.
        assertEquals("Summarize a note", Replies.call(dart, "tools_plugin", "getAIHomeToolsDesc", null).value);
        // The request carried the common fields and the list's name.
        Map<String, String> form = StandIns.themePackages.forms().stream().filter(f -> "ai_tool_home".equals(f.get("key")))
                .reduce((a, b) -> b).orElseThrow();
        assertEquals("37", form.get("appType"));
    }

    @Test
    public void aServerWithoutTheToolsGivesTheNoNetworkView() throws Exception {
        App.Companion.getInstance().setVip(false);
        online();
        String standIn = System.getProperty("camera.server");
        // A server answering "{}" has no tools. CameraNetInit runs again so the app's client uses
        // the new camera.server URL.
        System.setProperty("camera.server", new ThemePackageServer("{}").url());
        try {
            CameraNetInit.INSTANCE.init(RuntimeEnvironment.getApplication());
            ToolsActivity activity = openToolsPage();
            View noNetwork = activity.findViewById(R.id.cl_no_network);
            waitFor(() -> noNetwork.getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, noNetwork.getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.cl_tools_content).getVisibility());
        } finally {
            System.setProperty("camera.server", standIn);
        }
    }

    @Test
    public void aToolRunShowsTheServiceAnswerAndSpendsAFreeUse() throws Exception {
        App.Companion.getInstance().setVip(false);
        online();
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        engine.getPlugins().add(new FreePlanPlugin());
        BinaryMessenger dart = engine.getDartExecutor().getBinaryMessenger();
        // answerFromDart fixes what Dart replies to each free_plan_plugin method. The screen sees
        // 3 free uses before the run, and consumeFreeTimes returns 2.
        dart.answerFromDart("free_plan_plugin", "getFreeTimes", 3);
        dart.answerFromDart("free_plan_plugin", "isWeek", true);
        dart.answerFromDart("free_plan_plugin", "consumeFreeTimes", 2);
        ToolsContentBean tool = new ToolsContentBean();
        tool.setSystem("Write a poem");
        // The service id kept from another test's AI stand-in is not this one's.
        ServiceConfigs.INSTANCE.updateServiceUUID("", 0L);

        ToolsDetailActivity activity = sendPrompt(tool, "about the sea");
        TextView answer = activity.findViewById(R.id.tv_tool_response);
        // The answer text must include the prompt. After that the test waits for the
        // consumeFreeTimes call that spends the use.
        waitFor(() -> answer.getText().toString().contains("about the sea"));

        // The AI stand-in's chat answer is derived from the prompt.
        assertTrue(answer.getText().toString().contains("about the sea"));
        waitFor(() -> dart.callsToDart().stream().anyMatch(c -> c.getValue().method.equals("consumeFreeTimes")));
        assertTrue(dart.callsToDart().stream().anyMatch(c -> c.getValue().method.equals("consumeFreeTimes")));
    }

    @Test
    public void aVipToolOpensTheVipPageForAFreeUser() throws Exception {
        App.Companion.getInstance().setVip(false);
        ToolsContentBean tool = new ToolsContentBean();
        // adlock 2 marks the locked tool, as on the list's row 3. For a free user the tap opens
        // VipMainActivity for a result instead of running the prompt, with 101018 as its
        // intent_click_position.
        tool.setAdlock(2);

        Activity activity = sendPrompt(tool, "about the sea");

        Intent vip = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(VipMainActivity.class.getName(), vip.getComponent().getClassName());
        assertEquals(101018, vip.getIntExtra("intent_click_position", 0));
    }
}
