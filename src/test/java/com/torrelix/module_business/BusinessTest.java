/*
 * Covers the business module's day-bill tab, history bill list, bill detail screen and sell-row
 * adapter on a 2000dp-tall screen configuration. Screens are read back as their visible texts
 * joined with |, so one assertion checks the order of headings, column titles and values together.
 * Site rows 0, 1 and 2 are S001, S002 and the third station, and month(offset) names months
 * relative to the current one, as the bill screens show them. In pull, a positive distance
 * refreshes from the first page and a negative one loads the next page.
 */
package com.torrelix.module_business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.app.Dialog;
import android.net.ConnectivityManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fangneng.module_business.R;
import com.torrelix.common.customview.pulltorefreshlayout.PullToRefreshLayout;
import com.torrelix.common.util.SharedPrefsUtils;
import com.torrelix.message.view.activity.MessageActivity;
import com.torrelix.module_business.bean.BusinessEnergy;
import com.torrelix.module_business.view.activity.BillDetailActivity;
import com.torrelix.module_business.view.adapter.BillDetailSellAdapter;
import com.torrelix.module_business.view.activity.HistoryBillListActivity;
import com.torrelix.module_business.view.fragment.BusinessDayFragment;
import com.torrelix.operate.MainActivity;
import com.torrelix.operation.view.home.OperationFragment;
import com.torrelix.test.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.YearMonth;
import java.util.Arrays;

import backend.BackendServer;

/** Day bill tab, history bills and bill detail against the backend stand-in (S001 has the bills, S003 a day of buy rows only). */
@Config(qualifiers = "h2000dp")
public class BusinessTest extends AppTestCase {

    /**
     * YearMonth.toString gives yyyy-MM, the same form the bill screens show, e.g. offset -1 is the
     * previous month.
     */
    private static String month(int offset) {
        return YearMonth.now().plusMonths(offset).toString();
    }

    /** The visible texts joined with "|". */
    private static String shown(View root) {
        return String.join("|", texts(root));
    }




    /** Picks a row of the site list that a title tap opened. */
    private static void pickSite(int index) {
        // Idles the looper first so the dialog's list has laid out its rows; index counts visible
        // children from the first site.
        ShadowLooper.idleMainLooper();
        RecyclerView sites = ShadowDialog.getLatestDialog().findViewById(R.id.rv_query_dialog);
        sites.getChildAt(index).performClick();
    }

    /**
     * Every screen opened this way targets station S001 plus one extra string key.
     */
    private static Intent extras(Class<?> screen, String key, String value) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("energyStationId", "S001").putExtra(key, value);
    }

    @Test
    public void dayBillShowsBuyAndSellSectionsAndPagesTheSellRows() {
        loginUser();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.tab_business).performClick();
        // Fragment index 1 is the business tab and index 0 the operation tab, in the order the
        // fragment manager holds them.
        View tab = ((BusinessDayFragment) home.getSupportFragmentManager().getFragments().get(1)).getView();
        PullToRefreshLayout refresh = tab.findViewById(R.id.refresh_view);
        // The view-more link appears only after the first load, so waiting on it waits for the
        // response.
        until(() -> shown(tab).contains("查看更多"));
        String rows = shown(tab);
        // 1868.10 is the day's figure with its margin; buy rows are grouped by supplier, each
        // group with its own column titles, and amount is price times quantity, e.g. 0.92 × 1850 =
        // 1702.00 and 3.45 × 180 = 621.00.
        assertTrue(rows, rows.contains("1868.10|(毛利率31.09%)|寻求专家支持|买能|国网华东供电公司|能源种类|价格(元)|采购量|采购金额(元)|电|0.92|1850|1702.00|"));
        assertTrue(rows, rows.contains("|城市燃气集团|能源种类|价格(元)|采购量|采购金额(元)|燃气|3.45|180|621.00|自来水|4.1|25|102.50|找找更便宜的能源|卖能|能源种类|采购方|价格(元)|销售量|销售金额(元)|电|金融中心大|1.05|980|1029.00|"));
        assertTrue(rows, rows.endsWith("|832.00|查看更多|去寻找潜在买家"));

        // The view-more link loads the remaining sell rows in place, e.g. 0.68 × 1120 = 761.60,
        // and then disappears.
        withText(tab, "查看更多").performClick();
        until(() -> shown(tab).endsWith("|832.00|热水|国际会展中|32.5|12|390.00|冷水|滨江商业广|0.68|1120|761.60|电|滨江商业广|0.98|640|627.20|去寻找潜在买家"));
        assertFalse(shown(tab).contains("查看更多"));

        // A pull-down refresh reloads from the first page, so the tab returns to exactly its
        // first-load texts.
        pull(refresh, 300);
        until(() -> shown(tab).endsWith("|832.00|查看更多|去寻找潜在买家"));
        assertEquals(rows, shown(tab));
        // Pull-up also loads the next sell page; the header figure still appears once, so the rows
        // were appended, not the whole bill.
        pull(refresh, -300);
        until(() -> shown(tab).endsWith("|627.20|去寻找潜在买家"));
        // split yields one more part than there are matches, so length - 1 counts occurrences.
        assertEquals(1, shown(tab).split("1868.10").length - 1);

        // a site chosen on the operation tab reloads this tab from its first page
        OperationFragment operation = (OperationFragment) home.getSupportFragmentManager().getFragments().get(0);
        home.findViewById(R.id.tab_operation).performClick();
        // nextPage moves the operation tab to the site with no day bill and previousPage moves it
        // back; each switch reloads the business tab.
        operation.nextPage();
        home.findViewById(R.id.tab_business).performClick();
        until(() -> shown(tab).equals("光伏电站|▼|历史账单|暂无数据"));
        home.findViewById(R.id.tab_operation).performClick();
        operation.previousPage();
        home.findViewById(R.id.tab_business).performClick();
        until(() -> shown(tab).endsWith("|832.00|查看更多|去寻找潜在买家"));
        assertEquals(rows, shown(tab));
    }

    @Test
    public void dayBillTitleSwitchesSiteAndOpensHistoryAndMessages() {
        loginUser();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.tab_business).performClick();
        View tab = ((BusinessDayFragment) home.getSupportFragmentManager().getFragments().get(1)).getView();
        until(() -> shown(tab).contains("查看更多"));

        // The right header icon opens the message list.
        tab.findViewById(R.id.rl_right_icon).performClick();
        assertEquals(MessageActivity.class.getName(), nextStartedActivity().getComponent().getClassName());

        tab.findViewById(R.id.tv_mid_title).performClick();
        // Row 1 is station S002, which has no day bill.
        pickSite(1);
        until(() -> shown(tab).contains("暂无数据"));
        assertEquals("光伏电站|▼|历史账单|暂无数据", shown(tab));
        // The history link carries the site chosen in the dialog, both its id and its title, not
        // the site the tab started with.
        tab.findViewById(R.id.tv_head_history_bill).performClick();
        Intent history = nextStartedActivity();
        assertEquals(HistoryBillListActivity.class.getName(), history.getComponent().getClassName());
        assertEquals("S002", history.getStringExtra("energyStationId"));
        assertEquals("光伏电站", history.getStringExtra("titleName"));

        tab.findViewById(R.id.tv_mid_title).performClick();
        // Row 2 has buy rows but no sell section.
        pickSite(2);
        until(() -> shown(tab).contains("找找更便宜的能源"));
        assertFalse(shown(tab).contains("卖能"));
        tab.findViewById(R.id.tv_mid_title).performClick();
        pickSite(0);
        until(() -> shown(tab).contains("查看更多"));
        assertTrue(shown(tab).startsWith("综合能源站|▼|历史账单|1868.10|(毛利率31.09%)|寻求专家支持|买能|"));
        // Switching back replaces the content instead of adding to it: the expert-support link
        // appears once.
        assertEquals(1, shown(tab).split("寻求专家支持").length - 1);
    }

    @Test
    public void historyPagesTheMonthsSwitchesSiteAndOpensAMonth() {
        loginUser();
        HistoryBillListActivity history = Robolectric.buildActivity(HistoryBillListActivity.class,
                extras(HistoryBillListActivity.class, "titleName", "综合能源站")).setup().get();
        View list = history.findViewById(R.id.rv_query_fragment);
        PullToRefreshLayout refresh = history.findViewById(R.id.refresh_view);
        // The first page holds five months, newest first from last month, with four texts each:
        // the month and then three figures.
        until(() -> texts(list).contains(month(-5)));
        assertTrue(shown(list).startsWith(month(-1) + "|26728.00|8600|94302|" + month(-2) + "|"));
        assertFalse(texts(list).contains(month(-6)));
        // Each pull-up adds up to five months, and the list stops at month -12 with the end
        // footer: 12 × 4 texts plus the footer is 49.
        pull(refresh, -300);
        until(() -> texts(list).contains(month(-10)));
        assertFalse(texts(list).contains("没有更多了"));
        pull(refresh, -300);
        until(() -> texts(list).contains(month(-12)));
        assertTrue(shown(list).endsWith(month(-12) + "|23030.20|8280|97630.1|没有更多了"));
        assertEquals(12 * 4 + 1, texts(list).size());

        ((View) withText(list, month(-12)).getParent()).performClick();
        // Tapping the row holding a month's text opens that month's detail for the same station.
        Intent detail = nextStartedActivity();
        assertEquals(BillDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("S001", detail.getStringExtra("energyStationId"));
        assertEquals(month(-12), detail.getStringExtra("inMonth"));

        // Site row 2 has no history, and the title switches to that site's name.
        history.findViewById(R.id.tv_mid_title).performClick();
        pickSite(2);
        until(() -> texts(list).contains("暂无数据"));
        assertEquals("园区能源站", ((TextView) history.findViewById(R.id.tv_mid_title)).getText().toString());
        history.findViewById(R.id.tv_mid_title).performClick();
        pickSite(0);
        until(() -> texts(list).contains(month(-5)));
        // Switching back starts again from the first five months, 5 × 4 texts.
        assertEquals(5 * 4, texts(list).size());

        // With an empty stored site list, a title tap on a new screen opens no dialog, so the
        // latest dialog stays the earlier one.
        SharedPrefsUtils.putString("site", "[]");
        Dialog sites = ShadowDialog.getLatestDialog();
        Robolectric.buildActivity(HistoryBillListActivity.class, extras(HistoryBillListActivity.class, "titleName", "综合能源站"))
                .setup().get().findViewById(R.id.tv_mid_title).performClick();
        assertEquals(sites, ShadowDialog.getLatestDialog());
    }

    @Test
    public void historyShowsTheNoNetworkViewAndItsTapRetries() {
        loginUser();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is saved so it can be restored after the offline part.
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        int port = server.getPort();
        server.stop();
        HistoryBillListActivity history;
        try {
            // No active network plus a stopped server makes the screen show the tap-to-retry view
            // and hide the refresh layout.
            Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
            history = Robolectric.buildActivity(HistoryBillListActivity.class,
                    extras(HistoryBillListActivity.class, "titleName", "综合能源站")).setup().get();
            until(() -> texts(history).contains("网络开小差了，点击重试"));
            assertEquals(View.GONE, history.findViewById(R.id.refresh_view).getVisibility());
        } finally {
            server = BackendServer.start(port);
        }
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(network);
        // Tapping the retry view reloads the first page and removes the view.
        withText(history.getWindow().getDecorView(), "网络开小差了，点击重试").performClick();
        until(() -> texts(history).contains(month(-5)));
        assertFalse(texts(history).contains("网络开小差了，点击重试"));

        // a later page that fails keeps the rows shown and ends the pull-up
        View list = history.findViewById(R.id.rv_query_fragment);
        server.stop();
        try {
            pull(history.findViewById(R.id.refresh_view), -300);
            // The list's translationY goes back to 0 when the failed pull-up ends, and the five
            // months stay shown.
            until(() -> list.getTranslationY() == 0);
            assertEquals(5 * 4, texts(list).size());
        } finally {
            server = BackendServer.start(port);
        }
        // Once the server is back, the same pull-up brings the next months.
        pull(history.findViewById(R.id.refresh_view), -300);
        until(() -> texts(list).contains(month(-10)));
    }

    @Test
    public void sellAdapterBindsItsTitleAndARowWithoutACompany() {
        Context context = RuntimeEnvironment.getApplication();
        // The first item binds as the column titles and the second as a data row whose only set
        // field is the energy type.
        BusinessEnergy row = new BusinessEnergy(false, false);
        row.setEnergyTypeValue("电");
        BillDetailSellAdapter adapter = new BillDetailSellAdapter(context) {
        };
        adapter.setNewData(Arrays.asList(new BusinessEnergy(true, false), row));
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        // measure(0, 0) passes unspecified specs, then a fixed 1000 × 1000 layout creates the row
        // views.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        // Unset fields bind as empty texts, giving four empty entries after 电: buyer, price,
        // quantity and amount.
        assertEquals("能源种类|采购方|价格(元)|购买量|金额(元)|电||||", shown(list));
    }

    @Test
    public void billDetailShowsAMonthPagesItsSellRowsAndMovesTheMonth() {
        loginUser();
        // Opens month -2 for S001; the expected prefix runs through the header, the profit, the
        // expense rows and the start of the income rows.
        BillDetailActivity detail = Robolectric.buildActivity(BillDetailActivity.class,
                extras(BillDetailActivity.class, "inMonth", month(-2))).setup().get();
        View root = detail.getWindow().getDecorView();
        View next = detail.findViewById(R.id.iv_head_month_add);
        PullToRefreshLayout refresh = detail.findViewById(R.id.refresh_view);
        until(() -> shown(root).contains("收入"));
        // Expense amounts are price times quantity, e.g. 0.35 × 68400 = 23940.00 and 3.45 × 4900 =
        // 16905.00.
        assertEquals("返回|账单明细|" + month(-2) + "|利润|17167.00|支出|能源种类|价格(元)|采购量|采购金额(元)"
                + "|电|0.92|49800|45816.00|电|0.35|68400|23940.00|燃气|3.45|4900|16905.00"
                + "|收入|能源种类|采购方|价格(元)|销售量|销售金额(元)|电|金融中心大|1.05|26100|27405.00|热水|",
                shown(root).substring(0, shown(root).indexOf("|热水|") + 4));
        // The next-month arrow shows at month -2; at month -1, the newest month with a bill, it
        // becomes GONE.
        assertEquals(View.VISIBLE, next.getVisibility());

        next.performClick();
        // After the move, the first page of income rows ends on hot water; pull-up adds the last
        // row, 0.98 × 18800 = 18424.00, pull-down drops back to the first page, and pull-up loads
        // it again.
        until(() -> shown(root).endsWith("|0.68|41200|28016.00|蒸汽|国际会展中|260|96|24960.00|热水|国际会展中|32.5|340|11050.00"));
        assertTrue(shown(root).startsWith("返回|账单明细|" + month(-1) + "|利润|26728.00|支出|"));
        assertEquals(View.GONE, next.getVisibility());
        pull(refresh, -300);
        until(() -> shown(root).endsWith("|0.98|18800|18424.00"));
        pull(refresh, 300);
        until(() -> !shown(root).contains("18424.00"));
        pull(refresh, -300);
        until(() -> shown(root).endsWith("|0.98|18800|18424.00"));

        detail.findViewById(R.id.rl_head_month_reduce).performClick();
        // The earlier month reloads and ends on 0.98 × 17600 = 17248.00 with no pull-up.
        until(() -> shown(root).contains("|17167.00|") && shown(root).endsWith("|0.98|17600|17248.00"));
        assertEquals(View.VISIBLE, next.getVisibility());

        detail.findViewById(R.id.tv_head_bill_in_month).performClick();
        // The month header opens the picker; the picked month has no bill, and the previous-month
        // arrow is hidden there.
        pick(2000, 1);
        until(() -> shown(root).contains("暂无数据"));
        assertEquals("返回|账单明细|2000-01|暂无数据", shown(root));
        assertEquals(View.GONE, detail.findViewById(R.id.iv_head_month_reduce).getVisibility());
    }
}
