/*
 * Checks UserDetailActivity, TagDetailActivity and SearchActivity against a loopback HTTP server
 * that answers three request shapes. Before each test the server starts on a free port, and the
 * obsavel.ins.base system property points the app at it. After each test the property is cleared
 * and the server stopped. Each test builds an activity through its lifecycle, waits with await
 * until list data arrives, and checks it. It expects two feed posts for user 7, one top post then
 * two media posts for the tag cats, and one user and one hashtag for the search cats.
 */
package com.obsavel.videodownload.mvvm.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralara.storysaverforinstagram.mvvm.ui.fragment.UserStoryFragment;
import com.google.android.material.tabs.TabLayout;
import com.obsavel.videodownload.mvvm.model.bean.HashTagDetail;
import com.obsavel.videodownload.mvvm.model.bean.User;
import com.obsavel.videodownload.mvvm.ui.fragment.AccountFragment;
import com.obsavel.videodownload.mvvm.ui.fragment.TagsFragment;
import com.obsavel.videodownload.mvvm.ui.fragment.UserFeedFragment;
import com.obsavel.videodownload.mvvm.ui.fragment.UserIGTVFragment;
import com.sun.net.httpserver.HttpServer;
import com.twitter.videodownload.videodownloaderfortwitter.R;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The profile and hashtag screens, against a loopback stand-in of the Instagram web requests. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProfileScreensTest {
    /**
     * One image post (media_type 1) whose candidate URL is on loopback port 1 rather than this
     * server, so image loading never reaches the handler below.
     */
    private static final String POST = "{\"media_type\":1,\"taken_at\":1600000000,\"image_versions2\":{\"candidates\":[{\"url\":\"http://127.0.0.1:1/a.jpg\"}]}}";
    /**
     * Format for one hashtag edge; %s becomes the shortcode that the tag test uses to check order.
     */
    private static final String EDGE = "{\"node\":{\"shortcode\":\"%s\",\"is_video\":false}}";
    private HttpServer server;
    /**
     * Collects each decoded request URI in arrival order.
     */
    private final List<String> asked = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Decoding the whole URI lets the tag branch match the query's JSON variables
            // literally, such as "tag_name":"cats".
            String query = URLDecoder.decode(exchange.getRequestURI().toString(), "UTF-8");
            asked.add(query);
            String body = "";
            // Feed for user pk 7: two posts, with more_available false and an empty next_max_id
            // marking it as the last page.
            if (query.startsWith("/api/v1/feed/user/7/")) {
                body = "{\"items\":[" + POST + "," + POST + "],\"more_available\":false,\"next_max_id\":\"\"}";
            } else if (query.startsWith("/web/search/topsearch/?query=cats")) {
                body = "{\"users\":[{\"position\":0,\"user\":{\"pk\":9,\"username\":\"catlover\"}}],"
                        + "\"hashtags\":[{\"position\":0,\"hashtag\":{\"name\":\"cats\"}}]}";
            } else if (query.contains("\"tag_name\":\"cats\"")) {
                // One top-post edge and two media edges with has_next_page false, giving the tag
                // screen three edges: top, then m1 and m2.
                body = "{\"data\":{\"hashtag\":{\"name\":\"cats\",\"edge_hashtag_to_top_posts\":{\"edges\":["
                        + String.format(EDGE, "top") + "]},\"edge_hashtag_to_media\":{\"edges\":["
                        + String.format(EDGE, "m1") + "," + String.format(EDGE, "m2")
                        + "],\"page_info\":{\"has_next_page\":false}}}}}";
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // Unmatched requests get 404 with length -1, which tells the server no body follows;
            // writing the empty array then sends nothing.
            exchange.sendResponseHeaders(body.isEmpty() ? 404 : 200, body.isEmpty() ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        // Set after start so that the chosen port is known.
        System.setProperty("obsavel.ins.base", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stopServer() {
        System.clearProperty("obsavel.ins.base");
        server.stop(0);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of idling the main looper and sleeping 10 ms, about 5 seconds, after
        // which the condition must hold or the test fails.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void profileShowsItsThreeTabsAndThePostsOfTheUser() throws Exception {
        User user = new User();
        user.setPk(7);
        user.setUsername("ana");
        // The user goes in as the key_user_detail extra, and its username is what the full-name
        // view is expected to show.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserDetailActivity.class).putExtra("key_user_detail", user);
        ActivityController<UserDetailActivity> controller = Robolectric.buildActivity(UserDetailActivity.class, intent).setup();
        UserDetailActivity activity = controller.get();

        TabLayout tabs = activity.findViewById(R.id.tabLayoutUserDetailActivity);
        assertEquals(3, tabs.getTabCount());
        assertEquals("IGTV", tabs.getTabAt(2).getText().toString());
        assertEquals("ana", ((TextView) activity.findViewById(R.id.tvUserDetailFullName)).getText().toString());
        ViewPager pager = activity.findViewById(R.id.viewPagerUserDetailActivity);
        // The adapter's positions hold feed, stories and IGTV fragments, in that order.
        assertTrue(((androidx.fragment.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(0) instanceof UserFeedFragment);
        assertTrue(((androidx.fragment.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(1) instanceof UserStoryFragment);
        assertTrue(((androidx.fragment.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(2) instanceof UserIGTVFragment);

        UserFeedFragment feed = (UserFeedFragment) ((androidx.fragment.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(0);
        RecyclerView list = feed.getView().findViewById(R.id.rvRecyclerView);
        // Both posts of the feed response must reach the adapter of the feed fragment's list.
        await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 2);
        // Driving the lifecycle through destroy ends the activity before the server is stopped.
        controller.pause().stop().destroy();
    }

    @Test
    public void tagDetailListsTopPostsThenTheTagsMedia() throws Exception {
        HashTagDetail tag = new HashTagDetail();
        tag.setName("cats");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TagDetailActivity.class).putExtra("key_tag_detail", tag);
        ActivityController<TagDetailActivity> controller = Robolectric.buildActivity(TagDetailActivity.class, intent).setup();
        TagDetailActivity activity = controller.get();

        // Three edges, top posts first: index 0 is top and index 2 is m2, the last media edge.
        await(() -> activity.edges.size() == 3);
        assertEquals("top", activity.edges.get(0).getNode().getShortcode());
        assertEquals("m2", activity.edges.get(2).getNode().getShortcode());
        assertEquals("cats", ((TextView) activity.findViewById(R.id.tvTagDetailFullName)).getText().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void searchListsTheAccountsAndTagsFound() throws Exception {
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity activity = controller.get();
        ViewPager pager = activity.findViewById(R.id.viewPagerSearch);
        AccountFragment accounts = (AccountFragment) ((androidx.fragment.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(0);
        TagsFragment tags = (TagsFragment) ((androidx.fragment.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(1);

        EditText search = activity.findViewById(R.id.etSearch);
        search.setText("cats");
        // Sends the search action as the keyboard would, which issues the topsearch request for
        // cats.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        // Both fragments are filled from the one topsearch response: one user and one hashtag.
        await(() -> AccountFragment.getSearchUsers(accounts).size() == 1 && TagsFragment.getHashtags(tags).size() == 1);
        assertEquals("catlover", ((com.obsavel.videodownload.mvvm.model.bean.SearchUser) AccountFragment.getSearchUsers(accounts).get(0)).getUser().getUsername());
        controller.pause().stop().destroy();
    }
}
