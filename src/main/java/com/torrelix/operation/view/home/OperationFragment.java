/*
 * Hosts the site pages in a ViewPager whose item numbers run far beyond the site count. The site
 * for an item is its number modulo the site count, so paging wraps both ways. EnergyBaseFragment
 * pages call nextPage, previousPage and switchToSite. The select_site preference carries the
 * chosen site between those pages and this fragment's visibility changes. On first visibility a
 * one-time hint covers the whole window.
 */
package com.torrelix.operation.view.home;

import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.torrelix.common.base.fragment.BaseTitleFragment;
import com.torrelix.common.bean.Site;
import com.torrelix.common.util.SharedPrefsUtils;
import com.torrelix.operation.R;
import com.torrelix.operation.view.pager.SitePagerAdapter;

import java.util.List;

import org.simple.eventbus.Subscriber;

public class OperationFragment extends BaseTitleFragment {

  private ViewPager viewPager;
  private SitePagerAdapter pagerAdapter;
  private List<Site> sites;
  private int centerOffset = 0;
  private RelativeLayout pagerContainer;
  private View hintView;
  private View emptyView;

  @Override
  protected int initLayout() {
    return R.layout.fragment_operation;
  }

  @Override
  protected boolean needHeader() {
    return false;
  }

  private void showHintOverlay() {
    hintView = getLayoutInflater().inflate(R.layout.layout_opearion_hint, null);
    hintView.findViewById(R.id.finish).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ((ViewGroup) (getActivity().getWindow().getDecorView())).removeView(hintView);
      }
    });
    ((ViewGroup) (getActivity().getWindow().getDecorView())).addView(hintView);
    // The overlay sits on the window's decor view and consumes every touch, so the screen beneath
    // stays blocked until finish removes it.
    hintView.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return true;
      }
    });
  }

  /**
   * Compares decor children by identity, so it is false before the overlay has ever been added.
   */
  private boolean isHintShowing() {
    boolean ret = false;
    for (int i = 0; i < ((ViewGroup) (getActivity().getWindow().getDecorView())).getChildCount(); i++) {
      if (((ViewGroup) (getActivity().getWindow().getDecorView())).getChildAt(i) == hintView) {
        ret = true;
        break;
      }
    }
    return ret;
  }

  public void nextPage() {
    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
  }

  public void switchToSite(int position) {
    // The pager is detached and its adapter reset so the pages are rebuilt, then it jumps to the
    // aligned middle plus position. For example, with 4 sites centerOffset is 3, so position 2
    // gives item 1073741822, which modulo 4 is 2.
    pagerContainer.removeView(viewPager);
    viewPager.setAdapter(pagerAdapter);
    viewPager.setCurrentItem(1073741823 - centerOffset + position);
    pagerContainer.addView(viewPager);
  }

  public void previousPage() {
    viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
  }

  public int getCurrentPosition() {
    return viewPager.getCurrentItem();
  }

  @Override
  protected void initView() {
    pagerContainer = (RelativeLayout) findViewById(R.id.operation_content);
    String sitesJson = SharedPrefsUtils.getString("site");
    // Without stored sites the empty image shows and viewPager and pagerAdapter stay null; the
    // null checks in setUserVisibleHint and getUnReadCount rely on that.
    if (sitesJson == null || sitesJson.isEmpty()) {
      emptyView = findViewById(R.id.iv_empty);
      emptyView.setVisibility(View.VISIBLE);
      return;
    }
    sites = Site.stringToList(sitesJson);
    if (sites == null || sites.size() == 0) {
      emptyView = findViewById(R.id.iv_empty);
      emptyView.setVisibility(View.VISIBLE);
      return;
    }
    pagerAdapter = new SitePagerAdapter(getFragmentManager(), sites,this);
    viewPager = (ViewPager) view.findViewById(R.id.operation_viewpager);
    viewPager.setAdapter(pagerAdapter);
    // start in the middle of the virtual page range, aligned to the first site, so paging wraps both ways
    centerOffset = 1073741823 % sites.size();
    viewPager.setCurrentItem(1073741823 - centerOffset);
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // The hint shows only once, since its flag is saved before showing. When shown, the pager
    // switches to the site stored as select_site if it differs from the current one. When hidden,
    // the current site is saved back so the choice carries over.
    if (isVisibleToUser && !isHintShowing() && !SharedPrefsUtils.getBoolean("operationHintFlag")) {
      SharedPrefsUtils.putBoolean("operationHintFlag", true);
      showHintOverlay();
    }
    if (viewPager != null) {
      if (isVisibleToUser) {
        Site newSite =  Site.stringToSite(SharedPrefsUtils.getString("select_site"));
        if (newSite != null){
          for (int i = 0; i < sites.size(); i++) {
            if (newSite.getContainerId().equals(sites.get(i).getContainerId()) && i != getCurrentPosition()%sites.size()) {
              switchToSite(i);
              break;
            }
          }
        }
      } else {
        SharedPrefsUtils.putString("select_site",Site.toJson(sites.get(getCurrentPosition()%sites.size())));
      }
    }
  }

  @Subscriber(tag = "unReadCount")
  public void getUnReadCount(int count){
    // Without stored sites no pager adapter was made.
    if (pagerAdapter != null) {
      pagerAdapter.setUnreadCount(count);
    }
  }

}
