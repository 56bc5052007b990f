/*
 * Shows four ranking boards in a ViewPager under a tab row, kept in step both ways. Tapping a tab
 * sets the pager's item. Selecting a page sets the tab index and notifies ListenerManager's page
 * listeners. The activity registers itself as a scroll listener: state 1 from a board shows the
 * tabs and any other state hides them. It unregisters in onDestroy.
 */
package com.allerix.gamebox.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.allerix.gamebox.R;
import com.allerix.gamebox.mode.listener.OnScrollListener;
import com.allerix.gamebox.view.custom.CustomerLinerLayout;
import com.allerix.gamebox.view.fragment.TagRankingFragment;
import com.allerix.gamebox.view.utils.ListenerManager;
import com.allerix.gamebox.view.utils.SpUtil;

/**
 * The four ranking boards under a row of tabs that shows while a board's header is expanded.
 */
public class RankingActivity extends AppCompatActivity implements OnScrollListener {
    /**
     * The tab titles; their count also sets the pager's page count and offscreen limit.
     */
    private final String[] titles = {"金币榜", "签到榜", "开车榜", "点评榜"};
    private CustomerLinerLayout tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // SpUtil's getters read a preferences object that is set here. init must come before
        // anything on this screen calls them.
        SpUtil.init(this);
        setContentView(R.layout.activity_ranking);
        ViewPager viewPager = findViewById(R.id.id_ranking_viewPager);
        tabs = findViewById(R.id.id_ranking_tabs);
        tabs.setTitles(titles);
        tabs.setOnTabSelectedListener(viewPager::setCurrentItem);
        // Every board keeps its view, so each loads only once.
        viewPager.setOffscreenPageLimit(titles.length - 1);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Bundle bundle = new Bundle();
                // Each board learns which one it is from "index", 0 to 3 in title order.
                bundle.putInt("index", position);
                Fragment fragment = new TagRankingFragment();
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                return titles.length;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabs.setIndex(position);
                // Sent after the tab index moves, so listeners run with the tabs already showing
                // the new page.
                ListenerManager.sendOnPageChangeListener();
            }
        });
        ListenerManager.registerOnScrollListener(this);
    }

    @Override
    public void onScroll(int state) {
        tabs.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ListenerManager.unRegisterOnScrollListener(this);
        // Releases the tab row's own resources after this activity stops listening for scroll
        // states.
        tabs.onDestory();
    }
}
