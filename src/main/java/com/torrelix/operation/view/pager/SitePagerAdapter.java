package com.torrelix.operation.view.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.torrelix.common.bean.Site;
import com.torrelix.operation.view.home.EnergyBaseFragment;
import com.torrelix.operation.view.home.EnergyFragment;
import com.torrelix.operation.view.home.OperationFragment;
import com.torrelix.operation.view.home.PhotovoltaicPage;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager that appears endless: getCount reports Integer.MAX_VALUE and every position maps back onto
 * a site index by modulo.
 */
public class SitePagerAdapter extends FragmentPagerAdapter {

    private List<Site> sites;
    /**
     * One fragment per site, reused across all pager positions that share the same site index.
     */
    private List<EnergyBaseFragment> pages;
    /**
     * Last value given to setUnreadCount, handed to each newly created page so its red icon starts
     * in step.
     */
    private int unreadCount;
    private OperationFragment listener;

    public SitePagerAdapter(FragmentManager fm, List<Site> sites, OperationFragment listener) {
        super(fm);
        this.sites = sites;
        this.pages = new ArrayList<>();
        this.listener = listener;
    }

    @Override
    public Fragment getItem(int position) {
        // Fold the pager position onto the site list, e.g. position 7 with 3 sites gives site 1;
        // an empty site list throws ArithmeticException.
        position = position % sites.size();
        // Return a page already built for this site that no pager slot holds, so pager positions
        // that share a site do not create duplicates.
        for (EnergyBaseFragment page : pages) {
            if (page != null && page.getSiteIndex() == position && page.getFragmentManager() == null) {
                return page;
            }
        }
        EnergyBaseFragment fragment = null;
        // A "PVS" site gets the photovoltaic page; "UES" and any other container type the energy
        // page.
        switch (sites.get(position).getContainerType()) {
            case "UES":
            default:
                fragment = new EnergyFragment();
                fragment.setSites(sites, position);
                fragment.setOperationListener(listener);
                fragment.updateMessageRedIcon(unreadCount);
                pages.add(fragment);
                break;
            case "PVS":
                fragment = new PhotovoltaicPage();
                fragment.setSites(sites, position);
                fragment.setOperationListener(listener);
                fragment.updateMessageRedIcon(unreadCount);
                pages.add(fragment);
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Reported as effectively unbounded so the user can keep swiping in both directions.
        return Integer.MAX_VALUE;
    }

    @Override
    public long getItemId(int position) {
        // Ids repeat per site so FragmentPagerAdapter finds the same fragment again for every
        // position of that site; with one or two sites they repeat every 3 or 4 positions, so the
        // shown page and its two neighbours never share one.
        return position % ((sites.size() + 2) / sites.size() * sites.size());
    }

    /**
     * Pushes the unread count to every cached page and remembers it for pages built later.
     */
    public void setUnreadCount(int unreadCount){
        if (pages != null) {
            for (EnergyBaseFragment page : pages) {
                if (page != null) {
                    page.updateMessageRedIcon(unreadCount);
                }
            }
        }
        this.unreadCount = unreadCount;
    }
}
