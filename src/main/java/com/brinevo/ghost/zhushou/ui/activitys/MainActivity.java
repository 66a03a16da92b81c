/*
 * Hosts two tabs in a ViewPager linked to a SmartTabLayout and sends four header entries to the
 * stored-list screens. The tab pages are built once in initView and handed out by a
 * FragmentPagerAdapter. onClick maps each entry's view id to the activity it opens.
 */
package com.brinevo.ghost.zhushou.ui.activitys;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.brinevo.ghost.zhushou.R;
import com.brinevo.ghost.zhushou.base.BaseActivity;
import com.brinevo.ghost.zhushou.ui.fragments.ZuowenFragment;
import com.brinevo.ghost.zhushou.ui.fragments.ZuoyeFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * 主页: 作业 and 作文 tabs, and the entries to the collections and the history
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Starts MainActivity with no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // Created once and kept in the array, so getItem returns these same instances each time.
        final Fragment[] fragments = {new ZuoyeFragment(), new ZuowenFragment()};
        // Indexed in step with fragments. getCount follows fragments.length, so both arrays must
        // keep the same length.
        final String[] titles = {"作业", "作文"};
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((SmartTabLayout) findViewById(R.id.viewpagertab)).setViewPager(viewPager);
        // All four entries share this activity as their listener, and onClick tells them apart by
        // view id.
        findViewById(R.id.tv_zuoye_collect).setOnClickListener(this);
        findViewById(R.id.tv_zuowen_collect).setOnClickListener(this);
        findViewById(R.id.tv_collect).setOnClickListener(this);
        findViewById(R.id.tv_history).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // An id not listed matches no case and does nothing.
        switch (view.getId()) {
            case R.id.tv_zuoye_collect:
                startActivity(new Intent(this, ZuoyeDaanCollectionActivity.class));
                break;
            case R.id.tv_zuowen_collect:
                startActivity(new Intent(this, ZuowenCollectionActivity.class));
                break;
            case R.id.tv_collect:
                startActivity(new Intent(this, CollectionActivity.class));
                break;
            case R.id.tv_history:
                startActivity(new Intent(this, HistoryActivity.class));
                break;
        }
    }
}
