/*
 * Exercises the web screens reached from the SDK: the platform-coin top-up page in the
 * account-centre dialog, the game-centre activity and the customer-service activity. Each test
 * finds a WebView by resource name and calls its WebViewClient or WebChromeClient directly through
 * Robolectric shadows, then checks the URLs loaded, the headers, the intents started or the values
 * handed back. nextStarted takes intents from the application's started-activity queue, so each
 * call consumes one and gives null when none is left. The file-chooser test registers MediaStandIn
 * under the media store authority so the camera path can turn a file into a content uri and back.
 */
package com.lanteza.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lanteza.game.activity.MyCustomerActivity;
import com.lanteza.game.activity.YXWebGameCenterActivity;
import com.lanteza.game.constant.ApiUrls;
import com.lanteza.game.resource.ReflectResource;
import com.lanteza.game.storage.LoginManager;
import com.lanteza.game.ui.ActivityLauncher;
import com.lanteza.game.ui.DialogManager;
import com.lanteza.game.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The account centre's web screens: platform-coin top-up, game centre, customer service. */
public class WebScreensTest extends SdkTestBase {

    @Test
    public void topUpPageLoadsWithUserNameAndRoutesLinks() throws Exception {
        registerAndLogin("gamer04", "secret04");
        // The account centre is opened directly on the logged-in user, and the idle lets it finish
        // loading before its pay entry is clicked.
        DialogManager.getInstance().showAccountCenterDialog(activity);
        idle(2500);
        click("layout_lb_pay");
        assertEquals("平台币充值", ((TextView) view("win_title")).getText().toString());
        WebView web = (WebView) view("win_bbs_web");
        // The top-up URL is built on the local server's port, which SdkTestBase keeps the same for
        // every test in the JVM.
        assertTrue(ApiUrls.payMobileUrl.startsWith("http://127.0.0.1:" + server.port() + "/payweb/"));
        // The logged-in name is appended as the username query, so gamer04 gives
        // ?username=gamer04.
        assertEquals(ApiUrls.payMobileUrl + "?username=gamer04", shadowOf(web).getLastLoadedUrl());

        SwipeRefreshLayout swipe = (SwipeRefreshLayout) view("win_swipe");
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Page start turns the swipe layout's spinner on and page finish turns it off.
        client.onPageStarted(web, shadowOf(web).getLastLoadedUrl(), null);
        assertTrue(swipe.isRefreshing());
        client.onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertFalse(swipe.isRefreshing());
        // The refresh listener is read from the layout's private mListener field by reflection;
        // calling onRefresh stands for a pull.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        assertEquals("a pull reloads the page", 1, shadowOf(web).getReloadInvocations());

        // a page link loads in place, sent with the first link's host as Referer; a WeChat pay link goes to the app
        String next = "http://127.0.0.1:" + server.port() + "/payweb/mobile/list";
        // True means the client loaded the link itself rather than leaving it to the WebView.
        assertTrue(client.shouldOverrideUrlLoading(web, next));
        assertEquals(next, shadowOf(web).getLastLoadedUrl());
        // The Referer is only the scheme and host of the first page, without its port or path.
        assertEquals("http://127.0.0.1", shadowOf(web).getLastAdditionalHttpHeaders().get("Referer"));
        assertTrue(client.shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=wx1"));
        assertEquals("weixin://wap/pay?prepayid=wx1", String.valueOf(nextStarted().getData()));
        // The pay link only starts an activity; the WebView stays on the last page link.
        assertEquals(next, shadowOf(web).getLastLoadedUrl());
        // a failed load shows the bundled error page
        client.onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", next);
        assertEquals("file:///android_asset/weilongerror.html", shadowOf(web).getLastLoadedUrl());
        // Opening the asset throws if the error page is not bundled, so this checks the file
        // exists.
        activity.getAssets().open("weilongerror.html").close();
    }

    @Test
    public void gameCentreLoadsItsUrlAndGameLinksCarryTheToken() {
        registerAndLogin("gamer05", "secret05");
        String base = "http://127.0.0.1:" + server.port() + "/payweb/";
        // The application context is used, so the intent lands in the application's queue that
        // nextStarted reads.
        ActivityLauncher.startGameCenter(activity.getApplicationContext(), base + "center.html");
        Intent start = nextStarted();
        assertEquals(YXWebGameCenterActivity.class.getName(), start.getComponent().getClassName());
        // The activity is built from that intent, so the url extra it carries is what the WebView
        // loads.
        Activity centre = Robolectric.buildActivity(YXWebGameCenterActivity.class, start).setup().get();
        WebView web = (WebView) find(centre, "frag_card_webview");
        assertEquals(base + "center.html", shadowOf(web).getLastLoadedUrl());
        // The page title becomes the activity's title text.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "游戏中心");
        assertEquals("游戏中心", ((TextView) find(centre, "win_title")).getText().toString());

        // a game page of the same host opens in a new centre with the login's game token; others open as they are
        WebViewClient client = shadowOf(web).getWebViewClient();
        String token = LoginManager.getUserInfo().getGameToken();
        // A non-empty token makes the appended Token parameter meaningful in the checks below.
        assertFalse(token.isEmpty());
        client.shouldOverrideUrlLoading(web, base + "game/123.html");
        // Same host and a numeric id after game/: a new centre starts with ?Token= appended.
        assertEquals(base + "game/123.html?Token=" + token, nextStarted().getStringExtra("url"));
        client.shouldOverrideUrlLoading(web, "http://127.0.0.2/payweb/game/123.html");
        assertEquals("http://127.0.0.2/payweb/game/123.html", nextStarted().getStringExtra("url"));
        client.shouldOverrideUrlLoading(web, base + "game/abc.html");
        // A non-numeric id, abc, also opens unchanged.
        assertEquals(base + "game/abc.html", nextStarted().getStringExtra("url"));
        // a link that ends at the game path: an empty id, which still takes the token
        client.shouldOverrideUrlLoading(web, base + "game/");
        assertEquals(base + "game/?Token=" + token, nextStarted().getStringExtra("url"));
        client.shouldOverrideUrlLoading(web, base + "search_result?q=1");
        // A search link starts nothing and loads in the same WebView.
        assertNull(nextStarted());
        assertEquals(base + "search_result?q=1", shadowOf(web).getLastLoadedUrl());
        client.shouldOverrideUrlLoading(web, base + "app.apk");
        // An .apk link goes out as a plain ACTION_VIEW intent.
        assertEquals(Intent.ACTION_VIEW, nextStarted().getAction());
        find(centre, "win_back").performClick();
        assertTrue(centre.isFinishing());
    }

    @Test
    public void customerServiceAnswersTheFileChooser() throws Exception {
        init();
        Intent intent = new Intent(activity, MyCustomerActivity.class);
        // A non-null resolve shows the manifest declares MyCustomerActivity.
        assertNotNull("declared in the manifest", activity.getPackageManager().resolveActivity(intent, 0));
        Activity cs = Robolectric.buildActivity(MyCustomerActivity.class, intent).setup().get();
        WebView web = (WebView) find(cs, "wv_customer_service");
        assertEquals("客服", ((TextView) find(cs, "win_title")).getText().toString());
        assertNotNull(shadowOf(web).getLastLoadedUrl());
        // A one-element array lets the anonymous callback store what it receives; answer[0] holds
        // the last value given.
        final Uri[][] answer = new Uri[1][];
        ValueCallback<Uri[]> chooser = new ValueCallback<Uri[]>() {
            public void onReceiveValue(Uri[] value) {
                answer[0] = value;
            }
        };

        // from the gallery
        assertTrue(shadowOf(web).getWebChromeClient().onShowFileChooser(web, chooser, null));
        // Item 0 of the options dialog is the gallery, which starts an ACTION_PICK for a result.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent pick = shadowOf(cs).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A real 8×8 PNG is written so the picked file exists on disk.
        File picked = png(new File(activity.getCacheDir(), "picked.png"));
        shadowOf(cs).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertEquals(Uri.fromFile(picked), answer[0][0]);

        // from the camera: the picture it was told to write, though the start made its file a media uri
        Robolectric.setupContentProvider(MediaStandIn.class, MediaStore.AUTHORITY);
        answer[0] = null;
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, chooser, null);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent capture = shadowOf(cs).getNextStartedActivityForResult().intent;
        // MediaStandIn.last gives the path the camera start handed to the provider; a picture is
        // written there, under the SDK's image directory.
        File shot = png(new File(MediaStandIn.last()));
        assertTrue(shot.getPath().startsWith(FileUtil.getImageDirPath()));
        // The result carries no data, so the answer has to come from the file the camera was told
        // to write.
        shadowOf(cs).receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals(Uri.fromFile(shot), answer[0][0]);

        // options closed without a choice, or a pick cancelled, answer null
        answer[0] = new Uri[0];
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, chooser, null);
        AlertDialog options = ShadowAlertDialog.getLatestAlertDialog();
        options.cancel();
        // The idle lets the cancel listener run before the answer is checked.
        idle(100);
        assertNull(answer[0]);
        answer[0] = new Uri[0];
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, chooser, null);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(cs).receiveResult(shadowOf(cs).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertNull(answer[0]);
    }

    /** The media store as far as starting a camera needs it (target SDK 29): it scans a file into a uri that maps back. */
    public static class MediaStandIn extends ContentProvider {
        /**
         * Static and never cleared, so it is shared by every instance; content id n maps to
         * files.get(n - 1).
         */
        static final List<String> files = new ArrayList<String>();

        static String last() {
            return files.get(files.size() - 1);
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            files.add(arg);
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/" + files.size()));
            return out;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(projection);
            c.addRow(new Object[]{files.get(Integer.parseInt(uri.getLastPathSegment()) - 1)});
            return c;
        }

        /**
         * Nothing to set up; the remaining operations do nothing and return null or 0.
         */
        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Searches the activity's own decor view, and unlike SdkTestBase.view does not assert that a
     * view was found.
     */
    static View find(Activity a, String name) {
        return ReflectResource.getInstance(a).findViewByName(a.getWindow().getDecorView(), name);
    }

    static File png(File f) throws Exception {
        // Parent directories are created first; the bitmap is compressed as PNG at quality 100.
        f.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(f);
        android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return f;
    }
}
