/*
 * Builds the home list of saved prompter scripts and routes its item actions. initView pads the
 * header below the status bar and attaches a HomeAdapter whose clicks go to processOnClick.
 * processOnClick uses the clicked view's id to edit a script, open the board in scroll mode, show
 * it in a floating window, or confirm and delete it through the presenter. Results come back
 * through processData, which replaces the whole list, and processDeleteFinish, which drops one
 * item. Both switch between the list and the empty view.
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
import com.sylevia.teleprompter.main.ui.adapter.HomeAdapter;
import com.sylevia.teleprompter.main.ui.flow.FloatObservable;
import com.sylevia.teleprompter.main.ui.fragment.HomeFragment;
import com.sylevia.teleprompter.main.ui.widget.BoardPanel;
import com.wkq.base.frame.mosby.delegate.MvpView;
import com.wu.base.util.AlertUtil;
import com.wu.base.util.StatusBarUtil;
import com.wu.common.adapter.DataBindingAdapter;
import com.wu.media.ImagePicker;
import com.wu.media.utils.AndroidQUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import java.util.List;

public class HomeView implements MvpView {
    HomeFragment mFragment;
    /**
     * Created in initView. processData and processDeleteFinish dereference it, so initView must
     * run before either one.
     */
    private HomeAdapter mAdapter;

    public HomeView(HomeFragment fragment) {
        mFragment = fragment;
    }

    public void initView() {
        initTool();
        mFragment.binding.rvContent.setLayoutManager(new LinearLayoutManager(mFragment.getActivity()));
        mAdapter = new HomeAdapter(mFragment.getActivity(), true);
        mFragment.binding.rvContent.setAdapter(mAdapter);
        mAdapter.setOnViewClickListener(new DataBindingAdapter.OnAdapterViewClickListener<PrompterBean>() {
            @Override
            public void onViewClick(View view, PrompterBean data) {
                processOnClick(view, data);
            }
        });
    }

    private void processOnClick(View view, PrompterBean data) {
        // One listener serves several child views of each item, so the id of the clicked view
        // picks the action.
        switch (view.getId()) {
            case R.id.iv_edit:
                PublishActivity.startActivity(mFragment.getActivity(), data);
                break;
            case R.id.tv_panel:
                BoardActivity.startActivity(mFragment.getActivity(), BoardPanel.MODE_SCROLL, data);
                break;
            case R.id.tv_float: {
                // Without overlay permission, the user is sent to the system overlay settings for
                // this package. The script is not shown in this case, so the user has to tap again
                // after granting permission.
                if (!FloatWindow.checkFloatPermission(mFragment.getActivity())) {
                    showMessage("请授权悬浮权限");
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + mFragment.getActivity().getPackageName()));
                    mFragment.startActivityForResult(intent, 0);
                } else {
                    // With permission, the script is pushed to the FloatObservable singleton. The
                    // whole task is then moved to the background instead of finishing the
                    // activity.
                    FloatObservable.getInstance().update(data);
                    mFragment.getActivity().moveTaskToBack(true);
                }
            }
            break;
            case R.id.iv_delete:
                DialogLoader.getInstance().showConfirmDialog(
                        mFragment.getActivity(),
                        "是否删除",
                        "是",
                        (dialog, which) -> {
                            // The delete only runs from the confirm button. The presenter receives
                            // the title, content and id along with the bean itself.
                            mFragment.getPresenter().delete(mFragment.getActivity(),
                                    data.getTitle(), data.getContent(), data.getId(), data);
                            dialog.dismiss();
                        },
                        "否",
                        (dialog, which) -> dialog.dismiss());
                break;
            default:
                break;
        }
    }

    private void initTool() {
        int topHeight = StatusBarUtil.getStatusBarHeight(mFragment.getActivity());
        // The status bar height is added to a fixed top padding of 20, so both header views start
        // below the bar.
        mFragment.binding.tvTitle.setPadding(0, topHeight + 20, 0, 40);
        mFragment.binding.tvCreate.setPadding(0, topHeight + 20, 0, 40);
        mFragment.binding.tvCreate.setOnClickListener(view -> {
            // Passing a null bean opens the editor for a new script. The item edit action passes
            // the existing bean instead.
            PublishActivity.startActivity(mFragment.getActivity(), null);
        });
    }

    /**
     * 选择照片
     */
    public void openAlbum(int requestCode) {
        // The size caps are byte counts. For images, 25 * 1024 * 1024 = 26,214,400. isReturnUri
        // follows AndroidQUtil.isAndroidQ().
        new ImagePicker.Builder()
                .isSinglePick(true)
                .setSelectGif(true)//显示Gif图片
                .maxImageSize(25 * 1024 * 1024)//图片最大限制25M
                .maxVideoSize(100 * 1024 * 1024)//视频最大限制100M
                .isReturnUri(AndroidQUtil.isAndroidQ())
                .selectMode(100)//选图模式
                .needCamera(false)
                .doCrop(0, 0, 300, 300)//是否剪切，以及剪切宽高
                .builder()
                .start(mFragment.getActivity(), requestCode, -1);
    }

    public void showMessage(String msg) {
        // No toast is shown when the fragment is gone, detached, or its activity is finishing.
        // This lets late presenter callbacks call this method without a live screen.
        if (mFragment == null || mFragment.getActivity() == null || mFragment.getActivity().isFinishing()) {
            return;
        }
        AlertUtil.showNoEqulesToast(mFragment.getActivity(), msg);
    }

    public void processData(BaseInfo<List<PrompterBean>> info) {
        // A null response or null data keeps any items already listed. It shows the empty view
        // only when the adapter holds nothing.
        if (info == null || info.getData() == null) {
            if (mAdapter.getItemCount() == 0) {
                mFragment.binding.empty.setVisibility(View.VISIBLE);
                mFragment.binding.rvContent.setVisibility(View.GONE);
            }
            return;
        }
        // A successful load replaces the whole list; an empty list shows the empty view.
        mAdapter.removeAllItems();
        mAdapter.addItems(info.getData());
        mFragment.binding.empty.setVisibility(info.getData().isEmpty() ? View.VISIBLE : View.GONE);
        mFragment.binding.rvContent.setVisibility(info.getData().isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void processDeleteFinish(PrompterBean data) {
        // This finds the bean's position in the adapter, removes it there, and then redraws the
        // whole list.
        int index = mAdapter.indexOf(data);
        mAdapter.removeItem(index);
        mAdapter.notifyDataSetChanged();
        if (mAdapter.getItemCount() == 0) {
            mFragment.binding.empty.setVisibility(View.VISIBLE);
            mFragment.binding.rvContent.setVisibility(View.GONE);
        }
    }
}
