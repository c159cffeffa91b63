/*
 * Builds a tabbed news screen: a ViewPager holding seven fixed list fragments, topped by a
 * MagicIndicator tab strip whose titles come from a hard-coded TitleBean list. onCreateView
 * inflates the layout and looks up both views, then initData fills the pager and binds the
 * indicator, so the views must exist before initData runs. Tab i switches to page i, so the title
 * list and the fragment list must keep the same order and length. initIndicator is static and
 * takes everything as parameters, so it can serve any indicator and pager pair.
 */
package com.zaldevia.zendaoren.myapp.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaldevia.zendaoren.R;
import com.zaldevia.zendaoren.myapp.activity.MainActivity;
import com.zaldevia.zendaoren.myapp.adapter.MyVpFragAdapter;
import com.zaldevia.zendaoren.myapp.bean.TitleBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class LinxiaFragment extends Fragment {
    ViewPager vp_linxia;
    MagicIndicator indicator_linxia;
    /**
     * Cleared in addVPlist before refilling, so a second onCreateView does not double the seven
     * pages.
     */
    List<Fragment> fragmentlist=new ArrayList<>();
    MainActivity activity;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.linxia_fragment, container, false);
        // The cast requires the host to be MainActivity; this reference is also the Context the
        // indicator's navigator is built with.
        activity = (MainActivity) getActivity();
        initView(inflate);
        initData();
        return inflate;
    }

    private void initView(View inflate) {
        indicator_linxia = inflate.findViewById(R.id.indicator_linxia);
        vp_linxia = inflate.findViewById(R.id.vp_linxia);
    }

    private void initData() {
        // Entry order fixes tab order: the first title labels NewsDeFragment1, the second
        // NewsDeFragment2, and so on. The second strings match words the list fragments use in
        // their feed URLs (index, astro), but those fragments build their URLs themselves.
        List<TitleBean> titlelist = Arrays.asList(new TitleBean("最新", "index"),
                new TitleBean("星座", "astro"), new TitleBean("生肖", "zodiac"),
                new TitleBean("风水", "fengshui"), new TitleBean("相术", "xiang"),
                new TitleBean("塔罗牌", "tarot"), new TitleBean("心理学","psychics"));
        addVPlist(titlelist);
        initIndicator(activity, indicator_linxia, vp_linxia, titlelist);
    }

    /**
     * 创建Fragment添加在ViewPager上
     * @param titlelist
     */
    private void addVPlist(final List<TitleBean> titlelist) {
        fragmentlist.clear();
        fragmentlist.add(new NewsDeFragment1());
        fragmentlist.add(new NewsDeFragment2());
        fragmentlist.add(new NewsDeFragment3());
        fragmentlist.add(new NewsDeFragment4());
        fragmentlist.add(new NewsDeFragment5());
        fragmentlist.add(new NewsDeFragment6());
        fragmentlist.add(new NewsDeFragment7());

        // The child fragment manager is used because these pages live inside this fragment.
        MyVpFragAdapter myVpFragAdapter = new MyVpFragAdapter(getChildFragmentManager(), fragmentlist);
        vp_linxia.setAdapter(myVpFragAdapter);
        // With seven titles the limit is 6, so every page stays alive once created and keeps its
        // loaded list when swiped away.
        vp_linxia.setOffscreenPageLimit(titlelist.size() - 1);
    }

    /**
     * 初始化指示器; DayLuckActivity builds its indicator with it too
     * @param titlelist
     */
    public static void initIndicator(Context activity, final MagicIndicator indicator_linxia, final ViewPager vp_linxia, final List<TitleBean> titlelist) {
        indicator_linxia.setBackgroundColor(Color.WHITE);

        CommonNavigator commonNavigator = new CommonNavigator(activity);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list yields zero tabs instead of a NullPointerException.
                return titlelist == null ? 0 : titlelist.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                // The title colour blends between the light grey and the dark grey as the pager
                // scrolls toward or away from this tab.
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#cccccc"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#6a6a6a"));
                colorTransitionPagerTitleView.setText(titlelist.get(index).getTitle());
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is the captured tab position, which maps one to one onto pager
                        // pages.
                        vp_linxia.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The underline spans the width of the title text rather than the whole tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(Color.parseColor("#ec6838"));
                return indicator;
            }
        });
        indicator_linxia.setNavigator(commonNavigator);

        // Feeds pager scroll and selection events to the indicator, so the underline and title
        // colours follow swipes and not only clicks.
        ViewPagerHelper.bind(indicator_linxia, vp_linxia);
    }
}
