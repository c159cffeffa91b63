/*
 * Drives MainActivity under Robolectric and checks its news tab: switching between the news and
 * fortune tabs, the category titles and pager, each category page's paged list with its failure
 * rows and refresh, recreation of the tab's view, and opening an article. Helpers find the news
 * fragment in the activity's fragment manager, each category page's fragment in that fragment's
 * child manager, and then the page's list, its adapter's data and its bound row views. Each test
 * starts a new activity. Lists fill over HTTP from the server that JobTestBase points the app at,
 * so checks wait with waitUntil, and breakServer and useProxyPort turn that server off and on
 * between steps.
 */
package com.zaldevia.zendaoren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldevia.zendaoren.myapp.activity.MainActivity;
import com.zaldevia.zendaoren.myapp.activity.NewsDetailActivity;
import com.zaldevia.zendaoren.myapp.fragment.LinxiaFragment;
import com.zaldevia.zendaoren.myapp.fragment.SuanminFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class NewsJobsTest extends JobTestBase {
    /**
     * One key per category page, in pager order; the page loops run over its length, and each
     * page's first row title is expected to begin with its key.
     */
    private static final String[] KEYS = {"index", "astro", "zodiac", "fengshui", "xiang", "tarot", "psychics"};

    /**
     * Returns the first fragment of that type in the manager, or fails the test with an
     * AssertionError that names the type rather than handing back null.
     */
    private static Fragment fragment(FragmentManager manager, Class<? extends Fragment> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The view of the news tab's page {@code page}, its pull-to-refresh layout. */
    private static SwipeRefreshLayout page(MainActivity main, int page) throws ClassNotFoundException {
        // Page 0 maps to NewsDeFragment1, page 6 to NewsDeFragment7. The fragment is looked up in
        // LinxiaFragment's child manager, so the pager must already have created that page, or
        // fragment() throws.
        Class<? extends Fragment> type = Class.forName("com.zaldevia.zendaoren.myapp.fragment.NewsDeFragment" + (page + 1)).asSubclass(Fragment.class);
        return (SwipeRefreshLayout) fragment(fragment(main.getSupportFragmentManager(), LinxiaFragment.class).getChildFragmentManager(), type).getView();
    }

    /** The list on the news tab's page {@code page}. */
    private static RecyclerView list(MainActivity main, int page) throws ClassNotFoundException {
        return page(main, page).findViewById(R.id.rcl_newsde);
    }

    private static List<?> rows(RecyclerView list) {
        // This is the adapter's data list, so it counts articles only and leaves out the load-more
        // and empty rows that the adapter adds.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    private static View row(RecyclerView list, int position) {
        // Gives a null holder, and so a NullPointerException here, when that position is not laid
        // out; callers use early positions or scroll first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void scrollToEnd(RecyclerView list) {
        // With load-more on, the last position is the load-more row, and binding it is what asks
        // the adapter's listener for the next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
    }

    /** Pulls the list down as the user does: the spinner shows and the layout's listener runs. */
    private static void pullToRefresh(SwipeRefreshLayout refresh) {
        // setRefreshing(true) only shows the spinner and does not call the listener, so the
        // listener is read from the layout's private mListener field and called directly; this
        // depends on that field's name.
        refresh.setRefreshing(true);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
    }

    @Test
    public void startShowsNewsTabAndSwitchesToFortuneTab() {
        MainActivity main = start(MainActivity.class, null);
        Fragment news = fragment(main.getSupportFragmentManager(), LinxiaFragment.class);
        Fragment fortune = fragment(main.getSupportFragmentManager(), SuanminFragment.class);
        assertTrue(news.isVisible());
        assertFalse(fortune.isVisible());
        click(main, R.id.tv_tab_suanmin);
        assertTrue(fortune.isVisible());
        assertFalse(news.isVisible());
        click(main, R.id.tv_tab_linxia);
        assertTrue(news.isVisible());
        assertFalse(fortune.isVisible());
    }

    @Test
    public void categoryTitlesSelectPagesAndFollowPaging() {
        MainActivity main = start(MainActivity.class, null);
        ViewPager pager = main.findViewById(R.id.vp_linxia);
        List<ColorTransitionPagerTitleView> titles = views(main.findViewById(R.id.indicator_linxia), ColorTransitionPagerTitleView.class);
        List<String> texts = new ArrayList<>();
        for (TextView title : titles) {
            texts.add(title.getText().toString());
        }
        assertEquals(Arrays.asList("最新", "星座", "生肖", "风水", "相术", "塔罗牌", "心理学"), texts);
        // The selected title is drawn in #6a6a6a and the others in #cccccc, as the loop below
        // checks for every title after paging to 5.
        assertEquals(Color.parseColor("#6a6a6a"), titles.get(0).getCurrentTextColor());

        // Checks both directions: a title tap moves the pager, and a pager move recolours the
        // titles.
        titles.get(3).performClick();
        idle();
        assertEquals(3, pager.getCurrentItem());
        pager.setCurrentItem(5);
        idle();
        for (int i = 0; i < titles.size(); i++) {
            assertEquals(Color.parseColor(i == 5 ? "#6a6a6a" : "#cccccc"), titles.get(i).getCurrentTextColor());
        }
    }

    @Test
    public void eachPageLoadsItsListPagesOnAndRefreshes() throws Exception {
        final MainActivity main = start(MainActivity.class, null);
        ViewPager pager = main.findViewById(R.id.vp_linxia);
        for (int page = 0; page < KEYS.length; page++) {
            pager.setCurrentItem(page);
            final RecyclerView list = list(main, page);
            // A page loads when it becomes current, and 20 rows is one full page from the server.
            waitUntil(() -> rows(list).size() == 20);
            assertEquals(KEYS[page] + " article 1", text(row(list, 0), R.id.tv_item_newsde_title));
        }
        pager.setCurrentItem(0);
        final RecyclerView list = list(main, 0);
        View first = row(list, 0);
        // The first row has a date and an image showing the zhanwei drawable, while the second
        // row's image is hidden.
        assertEquals("2026-12-02", text(first, R.id.tv_item_newsde_date));
        ImageView image = first.findViewById(R.id.iv_item_newsde);
        assertEquals(View.VISIBLE, image.getVisibility());
        assertEquals(R.drawable.zhanwei, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.iv_item_newsde).getVisibility());

        scrollToEnd(list);
        // Each list page adds to the data: 20 after the first, 40 after the second, then 45 once a
        // third page of only 5 arrives.
        waitUntil(() -> rows(list).size() == 40);
        assertEquals("index article 21", text(row(list, 20), R.id.tv_item_newsde_title));
        scrollToEnd(list);
        waitUntil(() -> rows(list).size() == 45);
        // The short third page ends paging.
        scrollToEnd(list);
        // Position 45 is the load-more row just after the 45 articles. settle() then waits to show
        // that no further page was asked for and added.
        waitUntil(() -> "没有更多了".equals(((TextView) row(list, 45)).getText().toString()));
        settle();
        assertEquals(45, rows(list).size());

        // Activity-wide findViewById returns page 0's layout, whose refresh replaces the 45 rows
        // with a new first page of 20.
        pullToRefresh((SwipeRefreshLayout) main.findViewById(R.id.refresh_newsde));
        waitUntil(() -> rows(list).size() == 20);
    }

    @Test
    public void failedFirstPageShowsEmptyViewAndFailedLaterPageShowsLoadMoreFailure() throws Exception {
        // Breaking the server before start makes the first request fail, so the list holds only
        // its empty view, the sole TextView found in it.
        breakServer();
        MainActivity main = start(MainActivity.class, null);
        final RecyclerView list = list(main, 0);
        waitUntil(() -> !views(list, TextView.class).isEmpty());
        TextView empty = views(list, TextView.class).get(0);
        assertEquals("加载失败，点击重试", empty.getText().toString());

        // Turning the server back on and tapping the empty view is expected to retry the first
        // page.
        useProxyPort(port);
        empty.performClick();
        waitUntil(() -> rows(list).size() == 20);

        // With 20 rows in place, scrolling binds the load-more row at position 20; its request
        // fails, and a tap on the failed row asks again once the server is back.
        breakServer();
        scrollToEnd(list);
        waitUntil(() -> "加载失败，点击重试".equals(((TextView) row(list, 20)).getText().toString()));
        useProxyPort(port);
        row(list, 20).performClick();
        waitUntil(() -> rows(list).size() == 40);
    }

    @Test
    public void failedRefreshStopsTheSpinnerOnEveryPage() throws Exception {
        // The server stays broken for the whole loop, so each of the seven refreshes fails and the
        // test waits until that page's spinner is off.
        breakServer();
        MainActivity main = start(MainActivity.class, null);
        ViewPager pager = main.findViewById(R.id.vp_linxia);
        for (int page = 0; page < KEYS.length; page++) {
            pager.setCurrentItem(page);
            idle();
            final SwipeRefreshLayout refresh = page(main, page);
            pullToRefresh(refresh);
            waitUntil(() -> !refresh.isRefreshing());
        }
    }

    @Test
    public void newsPagesShowAgainWhenTheNewsTabsViewIsRecreated() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        // Activity-wide lookup finds page 0's list, which is the current page after start.
        final RecyclerView before = main.findViewById(R.id.rcl_newsde);
        waitUntil(() -> rows(before).size() == 20);
        Fragment news = fragment(main.getSupportFragmentManager(), LinxiaFragment.class);
        // Detach and attach with commitNow tear down and rebuild LinxiaFragment's view at once;
        // the rebuilt list must hold the 20 rows already loaded, with no wait.
        main.getSupportFragmentManager().beginTransaction().detach(news).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(news).commitNow();
        RecyclerView after = news.getView().findViewById(R.id.rcl_newsde);
        assertNotNull(after);
        assertEquals(20, rows(after).size());
    }

    @Test
    public void tappingRowOpensItsArticle() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        final RecyclerView list = list(main, 0);
        waitUntil(() -> rows(list).size() == 20);
        // The third row's article is expected at a detail URL ending in index3.
        row(list, 2).performClick();
        NewsDetailActivity detail = (NewsDetailActivity) next(main);
        assertEquals("资讯详情", detail.getTitle());
        WebView webView = detail.findViewById(R.id.wb_webview);
        String url = "http://api.news-portal.example/api/article_detail_cn/index3";
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        // Robolectric does not load the page, so onPageFinished is called by hand, after which
        // rl_webview must be hidden.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        assertEquals(View.GONE, detail.findViewById(R.id.rl_webview).getVisibility());
    }
}
