/*
 * Logs in, opens MainActivity and checks that its first fragment is the operation tab and that
 * clicking the business tab moves the pager to page 1, whose fragment is the business-day one.
 */
package com.torrelix.operate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;

import com.torrelix.module_business.view.fragment.BusinessDayFragment;
import com.torrelix.operation.view.home.OperationFragment;
import com.torrelix.test.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeTest extends AppTestCase {

    @Test
    public void homeHostsOperationAndBusinessTabs() {
        // loginUser runs first so the token and sites are already stored when MainActivity is set
        // up.
        loginUser();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = home.findViewById(R.id.main_viewpager);
        assertTrue(home.getSupportFragmentManager().getFragments().get(0) instanceof OperationFragment);
        home.findViewById(R.id.tab_business).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(home.getSupportFragmentManager().getFragments().get(1) instanceof BusinessDayFragment);
    }
}
