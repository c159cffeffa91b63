package com.zaldevia.zendaoren;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.NumberPicker;

import com.sun.net.httpserver.HttpServer;
import com.zaldevia.zendaoren.lalala.http.HttpUtil;

import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import okhttp3.OkHttpClient;

import standin.StandInServer;

/**
 * Runs the app against the stand-in server: the one started at -Dstub.port, or else one of its own. The app's hosts
 * reach it through Java's proxy settings.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {
    private static HttpServer server;
    static int port;

    @Before
    public void pointAtServer() throws IOException {
        port = Integer.getInteger("stub.port", 0);
        if (port == 0) {
            if (server == null) {
                server = StandInServer.start(0);
            }
            port = server.getAddress().getPort();
        }
        useProxyPort(port);
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    static void useProxyPort(int proxyPort) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(proxyPort));
    }

    /** Points the app at a port where nothing listens, and drops its open connections, so that its requests fail. */
    static void breakServer() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            useProxyPort(socket.getLocalPort());
        }
        ReflectionHelpers.<OkHttpClient>getStaticField(HttpUtil.class, "client").connectionPool().evictAll();
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Starts the screen that {@code from} last asked for, as the system would. */
    static Activity next(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    /** Lets other threads (HTTP) and the main looper run until the condition holds. */
    static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000 && !condition.call(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue("timed out", condition.call());
    }

    /** Gives requests that should not have been sent time to be answered. */
    static void settle() throws InterruptedException {
        Thread.sleep(300);
        idle();
    }

    /** Waits for the HTML that the WebView shows. */
    static String shownHtml(final WebView webView) throws Exception {
        waitUntil(() -> shadowOf(webView).getLastLoadDataWithBaseURL() != null);
        return shadowOf(webView).getLastLoadDataWithBaseURL().data;
    }

    static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /** Taps the time field, picks 1990-05-06 07:08:09 in the picker and confirms. */
    static void pickTime(Activity activity, int timeViewId) {
        activity.findViewById(timeViewId).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        int[] values = {1990, 5, 6, 7, 8, 9};
        List<NumberPicker> pickers = views(dialog.getWindow().getDecorView(), NumberPicker.class);
        for (int i = 0; i < values.length; i++) {
            pickers.get(i).setValue(values[i]);
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }
}
