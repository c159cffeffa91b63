/*
 * Robolectric tests that drive each fortune screen as a user would. They tap submit with fields
 * missing and check the toast, fill the form, then follow to the detail screen to check its title,
 * shown HTML, WebView settings and hidden overlay. The answers are expected to echo the posted
 * fields, for example "Birthday: " plus the time, so the HTML shows what the form sent. Other
 * tests cover the menu's routing, a failing server, the day-luck pager and the sign list.
 */
package com.zaldevia.zendaoren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldevia.zendaoren.myapp.activity.BaziActivity;
import com.zaldevia.zendaoren.myapp.activity.BaziDetailActivity;
import com.zaldevia.zendaoren.myapp.activity.CarActivity;
import com.zaldevia.zendaoren.myapp.activity.ChenguActivity;
import com.zaldevia.zendaoren.myapp.activity.DayLuckActivity;
import com.zaldevia.zendaoren.myapp.activity.MainActivity;
import com.zaldevia.zendaoren.myapp.activity.NameQiActivity;
import com.zaldevia.zendaoren.myapp.activity.NameTestActivity;
import com.zaldevia.zendaoren.myapp.activity.PhoneActivity;
import com.zaldevia.zendaoren.myapp.activity.XinzuoActivity;
import com.zaldevia.zendaoren.myapp.activity.ZhanbuActivity;
import com.zaldevia.zendaoren.myapp.activity.ZiweiActivity;
import com.zaldevia.zendaoren.myapp.fragment.NameqiFragment;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class FortuneJobsTest extends JobTestBase {
    /**
     * The text every pickTime call is expected to leave in a time field, in the forms' yyyy-MM-dd
     * HH:mm format.
     */
    private static final String TIME = "1990-05-06 07:08";

    /** Taps submit and checks the toast it gives. */
    private static void submitExpecting(Activity form, String toast) {
        click(form, R.id.tv_tijiao);
        // The latest toast must be the expected one and no screen may have been started, so a
        // failed check blocks navigation.
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).peekNextStartedActivity());
    }

    /** Submits the filled form and returns the answer's HTML that the detail screen titled {@code title} shows. */
    private static String submit(Activity form, String title) throws Exception {
        click(form, R.id.tv_tijiao);
        // next returns the detail screen that the tap started.
        Activity detail = next(form);
        assertEquals(title, detail.getTitle());
        WebView webView = detail.findViewById(R.id.wb_webview);
        String html = shownHtml(webView);
        // Answer pages must not get file access.
        assertFalse(webView.getSettings().getAllowFileAccess());
        // The hidden overlay confirms that the success path ran.
        assertEquals(View.GONE, detail.findViewById(R.id.rl_webview).getVisibility());
        return html;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void fortuneMenuOpensEachTool() {
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.tv_tab_suanmin);
        // The ten menu rows and the screens they open, matched by index.
        int[] entries = {R.id.rl1, R.id.rl2, R.id.rl3, R.id.rl4, R.id.rl5, R.id.rl6, R.id.rl7, R.id.rl8, R.id.rl9, R.id.rl10};
        Class<?>[] screens = {NameTestActivity.class, BaziActivity.class, PhoneActivity.class, CarActivity.class,
                ZiweiActivity.class, ZhanbuActivity.class, DayLuckActivity.class, NameQiActivity.class,
                ChenguActivity.class, XinzuoActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(main, entries[i]);
            // getNextStartedActivity consumes each intent, so every click is checked against its
            // own screen.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void baziPicksTimeChecksFormAndShowsAnswer() throws Exception {
        BaziActivity form = start(BaziActivity.class, null);
        // The toasts come in the form's check order: time, then calendar, then sex.
        submitExpecting(form, "出生时间不能为空");
        pickTime(form, R.id.tv2_time);
        assertEquals(TIME, text(form, R.id.tv2_time));
        submitExpecting(form, "请选择日历类型");
        click(form, R.id.rb_nl);
        submitExpecting(form, "请选择性别");
        click(form, R.id.rb_women);
        // rb_women is expected to be sent as Sex false.
        String html = submit(form, "八字算命");
        assertTrue(html, html.contains("bazi") && html.contains("Birthday: " + TIME) && html.contains("Sex: false"));
    }

    @Test
    public void failedRequestToasts() throws Exception {
        // With the server broken, the detail screen is started directly with a ready JSON extra.
        breakServer();
        Intent intent = new Intent().putExtra("json", "{\"Birthday\":\"" + TIME + "\",\"Sex\":true}");
        start(BaziDetailActivity.class, intent);
        // The failure arrives asynchronously through the main looper, so the test waits for the
        // toast instead of checking at once.
        waitUntil(() -> "请求失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void phoneFormShowsAnswer() throws Exception {
        PhoneActivity form = start(PhoneActivity.class, null);
        submitExpecting(form, "手机号不能为空");
        // The phone number is filled first and the time is then picked, which leaves calendar as
        // the first missing field.
        type(form, R.id.et_phone, "13800138000");
        pickTime(form, R.id.tv1_time);
        submitExpecting(form, "请选择日历类型");
        click(form, R.id.rb_xili);
        submitExpecting(form, "请选择性别");
        click(form, R.id.rb_man);
        String html = submit(form, "手机吉号");
        assertTrue(html, html.contains("phone") && html.contains("Phone: 13800138000") && html.contains("Birthday: " + TIME) && html.contains("Sex: true"));
    }

    @Test
    public void carFormShowsAnswer() throws Exception {
        CarActivity form = start(CarActivity.class, null);
        submitExpecting(form, "车牌号不能为空");
        // The plate goes into the et_phone field, and the answer echoes it under "Phone:".
        type(form, R.id.et_phone, "京A12345");
        pickTime(form, R.id.tv1_time);
        click(form, R.id.rb_xili);
        click(form, R.id.rb_man);
        String html = submit(form, "车牌吉号");
        assertTrue(html, html.contains("car") && html.contains("Phone: 京A12345") && html.contains("Birthday: " + TIME));
    }

    @Test
    public void ziweiFormShowsAnswer() throws Exception {
        ZiweiActivity form = start(ZiweiActivity.class, null);
        submitExpecting(form, "出生时间不能为空");
        pickTime(form, R.id.tv2_time);
        click(form, R.id.rb_xili);
        submitExpecting(form, "请选择性别");
        click(form, R.id.rb_man);
        String html = submit(form, "紫微排盘");
        assertTrue(html, html.contains("ziwei") && html.contains("Birthday: " + TIME) && html.contains("Sex: true"));
    }

    @Test
    public void zhanbuTakesShortChineseNamesAndPostsAllFields() throws Exception {
        ZhanbuActivity form = start(ZhanbuActivity.class, null);
        submitExpecting(form, "姓不能为空");
        // Latin letters are rejected by the name filter, which leaves the field empty.
        type(form, R.id.et_xing1, "Li");
        assertEquals("", text(form, R.id.et_xing1));
        // Three characters are cut to two by the length filter.
        type(form, R.id.et_xing1, "欧阳修");
        assertEquals("欧阳", text(form, R.id.et_xing1));
        submitExpecting(form, "名不能为空");
        type(form, R.id.et_ming1, "明");
        submitExpecting(form, "出生时间不能为空");
        pickTime(form, R.id.tv1_time);
        submitExpecting(form, "请选择日历类型");
        click(form, R.id.rb_nl);
        submitExpecting(form, "请选择性别");
        click(form, R.id.rb_man);
        // This form also requires the matter to predict, checked last and sent as TestThing.
        submitExpecting(form, "请填写预测事项");
        type(form, R.id.et_yuce, "事业");
        String html = submit(form, "占卜预测");
        assertTrue(html, html.contains("zhanbu") && html.contains("FamilyName: 欧阳") && html.contains("FirstName: 明")
                && html.contains("Birthday: " + TIME) && html.contains("Sex: true") && html.contains("TestThing: 事业"));
    }

    @Test
    public void chenguFormShowsAnswer() throws Exception {
        ChenguActivity form = start(ChenguActivity.class, null);
        pickTime(form, R.id.tv2_time);
        // With the time picked, calendar is the first missing field.
        submitExpecting(form, "请选择日历类型");
        click(form, R.id.rb_xili);
        click(form, R.id.rb_women);
        String html = submit(form, "称骨算命");
        assertTrue(html, html.contains("chenggu") && html.contains("Birthday: " + TIME) && html.contains("Sex: false"));
    }

    @Test
    public void nameTestFormShowsAnswer() throws Exception {
        NameTestActivity form = start(NameTestActivity.class, null);
        type(form, R.id.et_xing1, "王");
        submitExpecting(form, "名不能为空");
        // "Ann" is filtered out completely, which leaves the given name empty.
        type(form, R.id.et_ming1, "Ann");
        assertEquals("", text(form, R.id.et_ming1));
        type(form, R.id.et_ming1, "小明");
        pickTime(form, R.id.tv1_time);
        click(form, R.id.rb_xili);
        submitExpecting(form, "请选择性别");
        click(form, R.id.rb_man);
        String html = submit(form, "姓名测试");
        assertTrue(html, html.contains("nametest") && html.contains("FamilyName: 王") && html.contains("FirstName: 小明")
                && html.contains("Birthday: " + TIME) && html.contains("Sex: true"));
    }

    @Test
    public void nameQiFormShowsAnswerInItsFragment() throws Exception {
        NameQiActivity form = start(NameQiActivity.class, null);
        submitExpecting(form, "姓不能为空");
        type(form, R.id.et_xing1, "张");
        // This form has no given-name field, so after the surname the next missing field is the
        // time.
        submitExpecting(form, "出生时间不能为空");
        pickTime(form, R.id.tv1_time);
        click(form, R.id.rb_nl);
        click(form, R.id.rb_women);
        // Submitted with click rather than submit, because this answer is shown in a fragment, not
        // in the detail screen's own WebView.
        click(form, R.id.tv_tijiao);
        final AppCompatActivity detail = (AppCompatActivity) next(form);
        assertEquals("宝宝起名", detail.getTitle());
        // The fragment is added only when the answer arrives, so the test waits for it.
        waitUntil(() -> detail.getSupportFragmentManager().findFragmentById(R.id.fl_nameqi) != null);
        NameqiFragment fragment = (NameqiFragment) detail.getSupportFragmentManager().findFragmentById(R.id.fl_nameqi);
        WebView webView = fragment.getView().findViewById(R.id.wb_webview);
        String html = shownHtml(webView);
        assertFalse(webView.getSettings().getAllowFileAccess());
        assertTrue(html, html.contains("nameqi") && html.contains("FamilyName: 张") && html.contains("Birthday: " + TIME) && html.contains("Sex: false"));
    }

    @Test
    public void dayLuckLoadsEachSignWhenFirstSeen() throws Exception {
        DayLuckActivity activity = start(DayLuckActivity.class, null);
        assertEquals("每日运势", activity.getTitle());
        // Twelve titles, one per sign.
        assertEquals(12, views(activity.findViewById(R.id.indicator_linxia), ColorTransitionPagerTitleView.class).size());
        ViewPager pager = activity.findViewById(R.id.vp_linxia);
        // Page 0 is current at start and has already loaded the first sign's luck.
        assertTrue(shownHtml(pageWebView(activity, 0)).contains("白羊座 今日运势"));
        // The next page stands ready but asks only once it is seen.
        settle();
        // A null result means nothing has yet been handed to page 1's WebView.
        assertNull(shadowOf(pageWebView(activity, 1)).getLastLoadDataWithBaseURL());
        // Page 4 is the fifth sign, whose fragment got id "5".
        pager.setCurrentItem(4);
        idle();
        assertTrue(shownHtml(pageWebView(activity, 4)).contains("狮子座 今日运势"));
    }

    private static WebView pageWebView(DayLuckActivity activity, int page) {
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>", so a
        // page's fragment can be found by its position.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_linxia + ":" + page);
        return fragment.getView().findViewById(R.id.wb_webview);
    }

    @Test
    public void xinzuoOpensTheTappedSignsPage() throws Exception {
        XinzuoActivity list = start(XinzuoActivity.class, null);
        ListView listView = list.findViewById(R.id.lv_xinzuo);
        // Twelve rows, in the array's order; the third is checked by its text.
        assertEquals(12, listView.getAdapter().getCount());
        assertEquals("双子座", listView.getAdapter().getItem(2));
        // Tapping position 2 should open the sign numbered 3.
        shadowOf(listView).performItemClick(2);
        Activity detail = next(list);
        Dialog progress = ShadowDialog.getLatestDialog();
        // A progress dialog is expected to be up while the page loads.
        assertTrue(progress.isShowing());
        WebView webView = detail.findViewById(R.id.wb_webview);
        String url = "http://api.fortune.example/api/contellation_cn/3";
        // The loaded address ends with the 1-based index, 3.
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertFalse(webView.getSettings().getAllowFileAccess());
        // Finishing the page by hand through the WebView's client must dismiss the dialog and hide
        // the overlay.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        assertFalse(progress.isShowing());
        assertEquals(View.GONE, detail.findViewById(R.id.rl_webview).getVisibility());
    }
}
