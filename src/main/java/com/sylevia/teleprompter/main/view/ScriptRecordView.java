/*
 * Sets up the script-history screen: a dark status bar, a themed title bar whose back button
 * finishes the activity, and a RecyclerView backed by a HomeAdapter whose item clicks are routed
 * by the clicked view's id. An item can be opened for editing, shown on the scrolling board,
 * deleted after a confirm dialog, or sent to a floating window once overlay permission is granted.
 * processData appends loaded scripts to the adapter. processDeleteFinish removes a deleted one,
 * publishes 1 to PromterBeanObservable, and shows the empty view once the list runs out.
 */
package com.sylevia.teleprompter.main.view;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.wu.net.model.BaseInfo;
import cn.wu.net.model.PrompterBean;

import com.fenggit.floatwindow.FloatWindow;
import com.sylevia.teleprompter.R;
import com.sylevia.teleprompter.main.ui.BoardActivity;
import com.sylevia.teleprompter.main.ui.PublishActivity;
import com.sylevia.teleprompter.main.ui.ScriptRecordActivity;
import com.sylevia.teleprompter.main.ui.adapter.HomeAdapter;
import com.sylevia.teleprompter.main.ui.flow.FloatObservable;
import com.sylevia.teleprompter.main.ui.widget.BoardPanel;
import com.sylevia.teleprompter.util.PromterBeanObservable;
import com.wkq.base.frame.mosby.delegate.MvpView;
import com.wu.base.util.AlertUtil;
import com.wu.base.util.StatusBarUtil;
import com.wu.common.adapter.DataBindingAdapter;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import java.util.List;

public class ScriptRecordView implements MvpView {

    ScriptRecordActivity mActivity;
    private HomeAdapter mAdapter;

    public ScriptRecordView(ScriptRecordActivity activity) {
        mActivity = activity;
    }

    /**
     * Must run before processData or processDeleteFinish, since both use mAdapter, which is only
     * created here.
     */
    public void initView() {
        StatusBarUtil.setStatusBarDarkMode(mActivity);
        StatusBarUtil.setColor(mActivity, mActivity.getResources().getColor(R.color.color_theme_base), 0);
        mActivity.binding.titlebar.setTitle("台词记录");
        mActivity.binding.titlebar.setBackgroundColor(mActivity.getResources().getColor(R.color.color_theme_base));
        mActivity.binding.titlebar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
        mActivity.binding.rvContent.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new HomeAdapter(mActivity,true);
        mActivity.binding.rvContent.setAdapter(mAdapter);
        mAdapter.setOnViewClickListener(new DataBindingAdapter.OnAdapterViewClickListener<PrompterBean>() {
            @Override
            public void onViewClick(View view, PrompterBean bean) {
                processOnClick(view, bean);
            }
        });
    }

    private void processOnClick(View view, PrompterBean bean) {
        // Each case matches one clickable view inside an item row; clicks on any other view id
        // fall through and do nothing.
        switch (view.getId()) {
            case R.id.iv_edit:
                PublishActivity.startActivity(mActivity, bean);
                break;
            case R.id.tv_panel:
                BoardActivity.startActivity(mActivity, BoardPanel.MODE_SCROLL, bean);
                break;
            case R.id.iv_delete:
                // The presenter's delete runs only on the "yes" button, and it receives the bean
                // itself along with its title, content and id; either button dismisses the dialog.
                DialogLoader.getInstance().showConfirmDialog(mActivity, "是否删除",
                        "是", (dialog, which) -> {
                            mActivity.getPresenter().delete(mActivity, bean.getTitle(), bean.getContent(), bean.getId(),bean);
                            dialog.dismiss();
                        },
                        "否", (dialog, which) -> {
                            dialog.dismiss();
                        });
                break;
            case R.id.tv_float:
                // Without overlay permission, the system overlay settings page for this package is
                // opened and the method returns before publishing, so the user has to tap again
                // after granting it.
                if (!FloatWindow.checkFloatPermission(mActivity)) {
                    showMessage("请授权悬浮权限");
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + mActivity.getPackageName()));
                    mActivity.startActivityForResult(intent, 0);
                    return;
                }
                // Publishes the bean to FloatObservable, then moves the whole task to the
                // background instead of finishing the activity.
                FloatObservable.getInstance().update(bean);
                mActivity.moveTaskToBack(true);
                break;
        }
    }

    public void showMessage(String message) {
        // Unlike PublishView.showMessage, no empty-message check is made here; only a missing or
        // finishing activity skips the toast.
        if (mActivity != null && !mActivity.isFinishing()) {
            AlertUtil.showNoEqulesToast(mActivity, message);
        }
    }

    public void processData(BaseInfo<List<PrompterBean>> listBaseInfo) {
        // The data is handed to addItems instead of replacing the list; a null result or null data
        // leaves the adapter unchanged.
        if (listBaseInfo != null && listBaseInfo.getData() != null) {
            mAdapter.addItems(listBaseInfo.getData());
        }
    }

    public void processDeleteFinish(PrompterBean bean) {
        // The bean is found by indexOf among the current items; the empty view is only switched on
        // here, never switched back off.
        mAdapter.removeItem(mAdapter.indexOf(bean));
        mAdapter.notifyDataSetChanged();
        PromterBeanObservable.getInstance().update(1);
        if (mAdapter.getItemCount() == 0) {
            mActivity.binding.empty.setVisibility(View.VISIBLE);
            mActivity.binding.rvContent.setVisibility(View.GONE);
        }
    }
}
