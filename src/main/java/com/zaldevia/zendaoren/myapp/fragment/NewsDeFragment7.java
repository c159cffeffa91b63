/*
 * Shows a paged list of items fetched as JSON from a remote endpoint, with pull-to-refresh and
 * scroll-to-load-more. The views are built in onCreateView, but the first request waits for
 * onFirstUserVisible from the lazy base fragment. getAllinfo is the one fetch path, used by first
 * show, refresh, load-more and a tap on the empty view. All of these share the page counter, which
 * picks the URL and decides whether a response replaces or appends the adapter's data. Tapping an
 * item opens a detail screen with a URL built from that item's article id.
 */
package com.zaldevia.zendaoren.myapp.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaldevia.zendaoren.R;
import com.zaldevia.zendaoren.lalala.http.HttpUtil;
import com.zaldevia.zendaoren.lalala.http.ReqCallback;
import com.zaldevia.zendaoren.lalala.utils.GsonUtil;
import com.zaldevia.zendaoren.myapp.activity.NewsDetailActivity;
import com.zaldevia.zendaoren.myapp.adapter.NewsDeAdapter7;
import com.zaldevia.zendaoren.myapp.bean.A7Bean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class NewsDeFragment7 extends ViewPagerLazyFragment {

    Activity activity;
    RecyclerView rcl_newsde;
    SwipeRefreshLayout refresh_newsde;
    View emptyview;
    NewsDeAdapter7 newsDeAdapter7;
    /**
     * Number of the next page to request, starting at 1; it rises only after a successful
     * response, so a failed load-more retries the same page.
     */
    int page = 1;
    /**
     * Starts as the adapter's backing list, then is reassigned to each response's items, so
     * afterwards it holds only the latest page.
     */
    List<A7Bean.PsychicsBean> list = new ArrayList<>();
    String url = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.newsde_fragment, container, false);
        activity = getActivity();
        initView(view);
        return view;
    }

    /**
     * The first fetch is made here rather than in onCreateView, so no request is sent before the
     * page is shown.
     */
    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        initData();
    }

    private void initView(View view) {
        refresh_newsde = view.findViewById(R.id.refresh_newsde);
        rcl_newsde = view.findViewById(R.id.rcl_newsde);
        // Inflated with no parent and kept in a field, so that a first-page failure can install it
        // as the adapter's empty view.
        emptyview = getLayoutInflater().inflate(R.layout.empty_layout, null, false);
        initAdapter();
        refresh_newsde.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the success path replace the adapter data instead of
                // appending to it.
                page = 1;
                getAllinfo();
            }
        });
    }

    private void initAdapter() {
        newsDeAdapter7 = new NewsDeAdapter7(R.layout.item_newsde, list);
        rcl_newsde.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        rcl_newsde.setAdapter(newsDeAdapter7);
        newsDeAdapter7.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // No page change is needed here, because the last successful response already
                // advanced page to the next one.
                getAllinfo();
            }
        });
        newsDeAdapter7.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(activity, NewsDetailActivity.class);
                // Reads from the adapter's data rather than the list field, since position counts
                // across all loaded pages and the field holds only the last one.
                intent.putExtra("url", "http://api.fortune.example/api/article_detail_cn/" + newsDeAdapter7.getData().get(position).getArticleId());
                startActivity(intent);
            }
        });
    }

    private void initData() {
        getAllinfo();
    }

    private void getAllinfo() {
        // For example, page 2 gives ".../psychics2.json".
        url = "http://api.fortune.example/json/cn/psychics" + page + ".json";
        System.out.println("url-----" + url);
        HttpUtil.doGet(activity, url, new ReqCallback<Object>() {
            @Override
            public void onReqSuccess(Object result) throws JSONException {
                A7Bean a7Bean = GsonUtil.GsonToBean(result.toString(), A7Bean.class);
                list = a7Bean.getPsychics();
                // Page 1 is either the first load or a refresh: the data is replaced, the spinner
                // stops, and load-more is turned back on, because an earlier loadMoreEnd may have
                // ended it.
                if (page == 1) {
                    newsDeAdapter7.setNewData(list);
                    refresh_newsde.setRefreshing(false);
                    newsDeAdapter7.setEnableLoadMore(true);
                } else {
                    newsDeAdapter7.addData(list);
                }
                // The page size is 20: a page of 15 items calls loadMoreEnd and stops further
                // requests, while a full page of 20 calls loadMoreComplete so the next scroll
                // fetches page + 1.
                if (list.size() < 20) {//不足一页时结束加载更多
                    newsDeAdapter7.loadMoreEnd();
                } else {
                    newsDeAdapter7.loadMoreComplete();
                }
                // Incremented last, after the page == 1 check above has chosen between replace and
                // append.
                page++;
            }

            @Override
            public void onReqFail(String errormsg) {
                if (page == 1) {//如果第一页或者刷新就开启主动加载更多功能
                    refresh_newsde.setRefreshing(false);
                    newsDeAdapter7.setEnableLoadMore(true);
                    newsDeAdapter7.removeAllHeaderView();
                    // The list is replaced by the empty view, and tapping it restarts from page 1.
                    newsDeAdapter7.setEmptyView(emptyview);
                    emptyview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            page = 1;
                            getAllinfo();
                        }
                    });
                } else if (newsDeAdapter7 != null) {
                    newsDeAdapter7.loadMoreFail();
                }
            }
        });
    }
}
