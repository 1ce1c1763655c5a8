/*
 * Gives an MVP fragment a site picker in its title bar. initView selects the first site of the
 * list stored under "site", then lets a site saved under "select_site" override it, and shows the
 * chosen name as the title. Clicking the middle title opens a dropdown of the stored sites.
 * Picking one updates the selection and title and closes the dialog. When a listener is
 * registered, it also saves the site under "select_site" and passes it to the listener.
 */
package com.torrelix.common.base.fragment;

import android.view.Gravity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrelix.common.R;
import com.torrelix.common.base.init.adapter.EasyDialogAdapter;
import com.torrelix.common.base.presenter.BasePresenter;
import com.torrelix.common.base.view.BaseView;
import com.torrelix.common.bean.Site;
import com.torrelix.common.util.SharedPrefsUtils;
import com.torrelix.common.util.StringUtils;
import com.torrelix.common.util.dialog.AdapterListDialog;
import com.torrelix.common.util.dialog.BaseDialog;

import java.util.List;

/**
 * 进入fragment选择场站的方法
 */
public abstract class BaseSiteTitleFragment<P extends BasePresenter, V extends BaseView>
        extends BaseMvpFragment<P, V> {

    protected Site selectedSite;
    private SiteDialogItemListener onDialogItemClickListener;
    private BaseDialog easyDialog;
    private EasyDialogAdapter easyAdapter;
    private boolean isInit = true;

    @Override
    protected void doMidTitleClicked() {
        if (!StringUtils.isEmpty(SharedPrefsUtils.getString("site"))) {
            if (Site.stringToList(SharedPrefsUtils.getString("site")) != null) {
                if (Site.stringToList(SharedPrefsUtils.getString("site")).size() != 0) {
                    showDialog(Site.stringToList(SharedPrefsUtils.getString("site")));
                }
            }
        }
    }

    @Override
    protected void initView() {
        // super.initView creates and attaches the presenter before the title is set.
        super.initView();
        if (!StringUtils.isEmpty(SharedPrefsUtils.getString("site"))) {
            if (isInit) {
                if (Site.stringToList(SharedPrefsUtils.getString("site")) != null) {
                    if (Site.stringToList(SharedPrefsUtils.getString("site")).size() != 0) {
                        selectedSite = Site.stringToList(SharedPrefsUtils.getString("site")).get(0);
                        setTitle(selectedSite.getContainerName());
                        isInit = false;
                    }
                }
            }
        }
        // Applied on every initView, unlike the first-site default, so a previously saved pick
        // wins over the head of the list.
        if (!StringUtils.isEmpty(SharedPrefsUtils.getString("select_site"))) {
            selectedSite = Site.stringToSite(SharedPrefsUtils.getString("select_site"));
            setTitle(selectedSite.getContainerName());
        }
    }

    public void setOnDialogItemClickListener(final SiteDialogItemListener onDialogItemClickListener) {
        this.onDialogItemClickListener = onDialogItemClickListener;
    }

    /**
     * Protected so subclasses can show their own list; when nothing is selected yet, sites must be
     * non-empty because its first entry becomes the selection.
     */
    protected void showDialog(final List<Site> sites) {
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
                easyDialog.dismiss();
                if (onDialogItemClickListener != null) {
                    // The pick is saved only inside this check, so without a listener the next
                    // initView does not restore it.
                    SharedPrefsUtils.putString("select_site", Site.toJson(selectedSite));
                    onDialogItemClickListener.onSiteSelected(selectedSite);
                }
            }
        });
        easyDialog = new AdapterListDialog(getActivity(), easyAdapter)
                .setBackgroundColor(getResources().getColor(R.color.transparent))
                .setAttachedView(titleRl)
                .setGravity(Gravity.CENTER_HORIZONTAL)
                .setTouchOutsideDismiss(true)
                .setMatchParent(true)
                .setMarginLeftAndRight(-20, -20)
                .setOutsideColor(getResources().getColor(R.color.transparent));
        easyDialog.show();

    }

    public interface SiteDialogItemListener {
        void onSiteSelected(Site site);
    }
}
