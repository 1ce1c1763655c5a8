/*
 * Adds a site picker to the title bar of an MVP activity. initView takes the first site of the
 * list stored under "site" as the initial selection and title. doSomething either has
 * InitPresenter load the sites when nothing is stored, or opens a dropdown of the stored sites.
 * Picking an item updates selectedSite and the title, closes the dialog and reports the site to
 * the listener set through setOnDialogItemClickListener.
 */
package com.torrelix.common.base.activity;

import android.view.Gravity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrelix.common.R;
import com.torrelix.common.base.init.adapter.EasyDialogAdapter;
import com.torrelix.common.base.init.presenter.InitPresenter;
import com.torrelix.common.base.presenter.BasePresenter;
import com.torrelix.common.base.view.BaseView;
import com.torrelix.common.bean.Site;
import com.torrelix.common.util.SharedPrefsUtils;
import com.torrelix.common.util.StringUtils;
import com.torrelix.common.util.dialog.AdapterListDialog;
import com.torrelix.common.util.dialog.BaseDialog;

import java.util.List;

public abstract class BaseTitleMvpActivity<P extends BasePresenter, V extends BaseView>
        extends BaseMvpActivity<P, V> {

    protected Site selectedSite;
    private SiteSelectListener onDialogItemClickListener;
    private BaseDialog easyDialog;
    protected EasyDialogAdapter easyAdapter;
    /**
     * Set false once initView has picked a first site, so a later initView call keeps the user's
     * choice; it stays true while the stored list is missing or empty.
     */
    private boolean isInit = true;

    @Override
    protected void doSomething() {
        if(StringUtils.isEmpty(SharedPrefsUtils.getString("site"))) {
            // With no stored list the sites are fetched instead of shown, so no dialog opens on
            // this call.
            new InitPresenter().loadSites(this);
        } else {
            // As in the fragment, the dialog opens only for a non-empty site list.
            List<Site> sites = Site.stringToList(SharedPrefsUtils.getString("site"));
            if (sites != null && sites.size() != 0) {
                showDialog(sites);
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        if(!StringUtils.isEmpty(SharedPrefsUtils.getString("site"))) {
            if(isInit) {
               if(Site.stringToList(SharedPrefsUtils.getString("site")) != null) {
                  if(Site.stringToList(SharedPrefsUtils.getString("site")).size() != 0) {
                      selectedSite = Site.stringToList(SharedPrefsUtils.getString("site")).get(0);
                      setTitle(selectedSite.getContainerName());
                      isInit = false;
                  }
               }
            }
        }
    }

    public void setOnDialogItemClickListener(final SiteSelectListener onDialogItemClickListener) {
        this.onDialogItemClickListener = onDialogItemClickListener;
    }

    /**
     * Builds a fresh adapter and dialog on every call. When nothing is selected yet the first site
     * is used, so sites must then be non-empty; for sites [A, B] and no selection, A becomes
     * selectedSite and the title, and A's container id is marked as selected.
     */
    private void showDialog(final List<Site> sites) {
        easyAdapter = new EasyDialogAdapter(sites);
        if (selectedSite == null) {
            selectedSite = sites.get(0);
        }
        setTitle(selectedSite.getContainerName());
        easyAdapter.setSelectedId(selectedSite.getContainerId());
        easyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectedSite = (Site) adapter.getItem(position);
                setTitle(selectedSite.getContainerName());
                // easyDialog is assigned further down before show(), so it is set by the time any
                // item can be clicked.
                easyDialog.dismiss();
                if(onDialogItemClickListener != null) {
                    onDialogItemClickListener.onSiteSelected(selectedSite);
                }
            }
        });
        // Transparent background and outside, centred horizontally, full width with -20 margins on
        // each side, and closed by a touch outside it.
        easyDialog = new AdapterListDialog(BaseTitleMvpActivity.this, easyAdapter)
                .setBackgroundColor(getResources().getColor(R.color.transparent))
                .setAttachedView(titleRl)
                .setGravity(Gravity.CENTER_HORIZONTAL)
                .setTouchOutsideDismiss(true)
                .setMatchParent(true)
                .setMarginLeftAndRight(-20, -20)
                .setOutsideColor(getResources().getColor(R.color.transparent));
        easyDialog.show();

    }

    public interface SiteSelectListener{
       void onSiteSelected(Site site);
    }
}
