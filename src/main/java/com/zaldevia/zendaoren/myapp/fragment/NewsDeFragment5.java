/*
 * Shows the xiang article feed as a paged, pull-to-refresh list, and opens a detail screen with
 * the article's URL when a row is tapped. onCreateView builds the views and adapter, but no data
 * is requested until onFirstUserVisible. Pull-to-refresh, the adapter's load-more trigger and a
 * tap on the failure view all call getAllinfo. getAllinfo fetches one numbered JSON page and
 * either replaces or appends the adapter's rows. The shared page field picks both the URL and
 * whether rows are replaced or appended.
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
import com.zaldevia.zendaoren.myapp.adapter.NewsDeAdapter5;
import com.zaldevia.zendaoren.myapp.bean.A5Bean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 香文化
 */
public class NewsDeFragment5 extends ViewPagerLazyFragment {


    /**
     * Assigned before initView runs, because initAdapter needs it for the layout manager and item
     * clicks use it to build the intent.
     */
    Activity activity;
    SwipeRefreshLayout refresh_newsde;
    RecyclerView rcl_newsde;
    NewsDeAdapter5 newsDeAdapter5;
    /**
     * Next page to request. It starts at 1, refresh and retry reset it to 1, and only a successful
     * response advances it, so a failed page is requested again.
     */
    int page = 1;
    /**
     * Passed to the adapter at construction. Each response then reassigns it to that response's
     * rows only, while all loaded rows stay in the adapter's data.
     */
    List<A5Bean.XiangBean> list = new ArrayList<A5Bean.XiangBean>();
    String url = "";
    /**
     * Inflated once with no parent so it can later be handed to the adapter as its empty view.
     */
    View emptyview;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // activity must be set before initView, since the adapter setup reads it.
        View inflate = inflater.inflate(R.layout.newsde_fragment, container, false);
        activity = getActivity();
        initView(inflate);
        return inflate;
    }

    /**
     * The first request is made here rather than in onCreateView.
     */
    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        initData();
    }

    /**
     * 初始化
     *
     * @param inflate 布局
     */
    private void initView(View inflate) {
        refresh_newsde = inflate.findViewById(R.id.refresh_newsde);
        rcl_newsde = inflate.findViewById(R.id.rcl_newsde);
        emptyview = getLayoutInflater().inflate(R.layout.empty_layout, null, false);
        // The adapter must exist before the refresh listener is attached, because getAllinfo
        // writes into it.
        initAdapter();
        refresh_newsde.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes the response replace all rows instead of appending.
                page = 1;
                getAllinfo();
            }
        });
    }

    /**
     * 刷新加载适配器
     *
     */
    private void initAdapter() {
        newsDeAdapter5 = new NewsDeAdapter5(R.layout.item_newsde, list);
        rcl_newsde.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        rcl_newsde.setAdapter(newsDeAdapter5);
        // page already points past the last loaded page, because each success advances it.
        newsDeAdapter5.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getAllinfo();
            }
        });
        newsDeAdapter5.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(activity, NewsDetailActivity.class);
                // Reads from the adapter's data, not from list, because position indexes every
                // loaded row and list holds only the latest page.
                intent.putExtra("url", "http://api.articles.example/api/article_detail_cn/" + newsDeAdapter5.getData().get(position).getArticleId());
                startActivity(intent);
            }
        });
    }

    private void initData() {
        getAllinfo();
    }

    /**
     * 请求分页数据
     */
    private void getAllinfo() {
        // For example, page 4 requests xiang4.json.
        url = "http://api.articles.example/json/cn/xiang" + page + ".json";
        System.out.println("url-----" + url);
        HttpUtil.doGet(activity, url, new ReqCallback<Object>() {
            @Override
            public void onReqSuccess(Object result) throws JSONException {
                A5Bean a5Bean = GsonUtil.GsonToBean(result.toString(), A5Bean.class);
                list = a5Bean.getXiang();
                // Page 1 comes from the first load, a refresh or a retry. It replaces all rows,
                // stops the refresh spinner and turns load-more back on.
                if (page == 1) {
                    newsDeAdapter5.setNewData(list);
                    refresh_newsde.setRefreshing(false);
                    newsDeAdapter5.setEnableLoadMore(true);
                } else {
                    newsDeAdapter5.addData(list);
                }
                // A page with fewer than 20 rows counts as the last one. If page 1 returns 20
                // rows, the next scroll fetches page 2; if it returns 5, loading more stops.
                if (list.size() < 20) {
                    newsDeAdapter5.loadMoreEnd();
                } else {
                    newsDeAdapter5.loadMoreComplete();
                }
                // page is advanced only after the rows are applied, so the next load-more asks for
                // the following file.
                page++;
            }

            @Override
            public void onReqFail(String errormsg) {
                // page was not advanced on failure, so it still shows whether the first page was
                // being loaded.
                if (page == 1) {
                    refresh_newsde.setRefreshing(false);
                    newsDeAdapter5.setEnableLoadMore(true);
                    newsDeAdapter5.removeAllHeaderView();
                    // Tapping the empty view restarts loading from page 1.
                    newsDeAdapter5.setEmptyView(emptyview);
                    emptyview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            page = 1;
                            getAllinfo();
                        }
                    });
                } else {
                    if (null != newsDeAdapter5) {
                        // The adapter shows its load-more failure state. page is unchanged, so the
                        // next load-more retries the same page.
                        newsDeAdapter5.loadMoreFail();
                    }
                }

            }
        });
    }
}
