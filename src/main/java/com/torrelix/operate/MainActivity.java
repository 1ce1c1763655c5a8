/*
 * Home screen routed at /main/activity/home, with no title bar. It holds two fragment pages in a
 * ViewPager, and two tab views select between them. The pages are created once in initView and
 * returned by position, so index 0 is the operation page and index 1 is the business page,
 * matching the tab listeners.
 */
package com.torrelix.operate;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torrelix.common.base.activity.BaseActivity;
import com.torrelix.module_business.view.fragment.BusinessDayFragment;
import com.torrelix.operation.view.home.OperationFragment;

/**
 * 首页：运营和经营两个标签页
 */
@Route(path = "/main/activity/home")
public class MainActivity extends BaseActivity {

    private ViewPager viewPager;

    @Override
    protected int initLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean needHeader() {
        return false;
    }

    @Override
    protected void initView() {
        final Fragment[] pages = {new OperationFragment(), new BusinessDayFragment()};
        viewPager = findViewById(R.id.main_viewpager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only when its fragment manager has no
                // fragment for that position yet.
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public void setPrimaryItem(ViewGroup container, int position, Object object) {
                // A page hears that it is visible once it is attached to this activity.
                if (((Fragment) object).isAdded()) {
                    super.setPrimaryItem(container, position, object);
                }
            }
        });
        findViewById(R.id.tab_operation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 0 is OperationFragment in pages; setCurrentItem with one argument scrolls
                // there smoothly once the pager has been laid out.
                viewPager.setCurrentItem(0);
            }
        });
        findViewById(R.id.tab_business).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
            }
        });
    }
}
