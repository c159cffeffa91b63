/*
 * Shows a paged news list for the astro feed and works the same way as the index list. Each
 * request fetches astro{page}.json and parses it into A2Bean, then replaces the list on page 1 or
 * appends on later pages. Refresh and the empty-view retry reset page to 1, load-more reuses the
 * current page, and only a successful response advances it. Fetching starts in onFirstUserVisible.
 * A row tap opens NewsDetailActivity with the row's article detail URL.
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
import com.zaldevia.zendaoren.myapp.adapter.NewsDeAdapter2;
import com.zaldevia.zendaoren.myapp.bean.A2Bean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class NewsDeFragment2 extends ViewPagerLazyFragment {
    SwipeRefreshLayout refresh_newsde;
    RecyclerView rcl_newsde;
    NewsDeAdapter2 newsDeAdapter2;
    Activity activity;
    View emptyview;

    /**
     * Next page to request, starting at 1; it grows only after a success, so a failed page is
     * asked for again on retry.
     */
    int page = 1;
    /**
     * Backs the adapter at first; each response reassigns it to that response's items, and the
     * page-size check uses it.
     */
    List<A2Bean.AstroBean> list = new ArrayList<>();
    String url = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.newsde_fragment, container, false);
        activity = getActivity();
        initView(inflate);
        return inflate;
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        initData();
    }

    private void initView(View inflate) {
        refresh_newsde = inflate.findViewById(R.id.refresh_newsde);
        rcl_newsde = inflate.findViewById(R.id.rcl_newsde);
        // Inflated once with no parent and reused as the empty view whenever the first page fails.
        emptyview = getLayoutInflater().inflate(R.layout.empty_layout, null, false);
        initAdapter();
        refresh_newsde.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Page 1 makes the next response replace the list rather than extend it.
                page = 1;
                getAllinfo();
            }
        });
    }

    private void initAdapter() {
        newsDeAdapter2 = new NewsDeAdapter2(R.layout.item_newsde, list);
        rcl_newsde.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        rcl_newsde.setAdapter(newsDeAdapter2);
        newsDeAdapter2.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getAllinfo();
            }
        });

        newsDeAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(activity, NewsDetailActivity.class);
                // position indexes the adapter's data, which spans every page loaded so far.
                intent.putExtra("url", "http://api.news-portal.example/api/article_detail_cn/" +newsDeAdapter2.getData().get(position).getArticleId());
                startActivity(intent);
            }
        });

    }

    private void initData() {
        getAllinfo();
    }

    /**
     * 获取资讯信息
     */
    private void getAllinfo() {
        // Page 2, for example, requests .../json/cn/astro2.json.
        url = "http://api.news-portal.example/json/cn/astro" + page + ".json";
        System.out.println("url-----" + url);
        HttpUtil.doGet(activity, url, new ReqCallback<Object>() {

            @Override
            public void onReqSuccess(Object result) throws JSONException {
                A2Bean a2Bean = GsonUtil.GsonToBean(result.toString(), A2Bean.class);
                list = a2Bean.getAstro();
                if (page == 1) {
                    newsDeAdapter2.setNewData(list);
                    refresh_newsde.setRefreshing(false);
                    // Turns load-more back on in case a previous short page ended it.
                    newsDeAdapter2.setEnableLoadMore(true);
                } else {
                    newsDeAdapter2.addData(list);
                }

                // A page under 20 items is treated as the last one: 15 items calls loadMoreEnd,
                // while 20 calls loadMoreComplete and allows another request.
                if (list.size() < 20) {
                    newsDeAdapter2.loadMoreEnd();
                } else {
                    newsDeAdapter2.loadMoreComplete();
                }
                // This runs after both branches, so a refreshed page 1 is followed by page 2 on
                // the next load-more.
                page++;
            }

            @Override
            public void onReqFail(String errormsg) {
                // When page 1 fails, the refresh spinner stops and the empty view appears; tapping
                // it fetches page 1 again.
                if (page == 1) {
                    refresh_newsde.setRefreshing(false);
                    newsDeAdapter2.setEnableLoadMore(true);
                    newsDeAdapter2.removeAllHeaderView();
                    newsDeAdapter2.setEmptyView(emptyview);

                    emptyview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            page = 1;
                            getAllinfo();
                        }
                    });
                } else {
                    // A later page's failure only flags load-more as failed, so the adapter can
                    // retry the same page.
                    if (newsDeAdapter2 != null) {
                        newsDeAdapter2.loadMoreFail();
                    }
                }
            }
        });
    }

}
