/*
 * Shows the stored watermark-removal records for ParseVideoListActivity. initView themes the
 * status bar and title bar, creates the adapter and sends item clicks to processOnClick. It must
 * run before processData, because mAdapter is created there. processData fills the list or shows
 * the empty view. A card tap rebuilds a VideoParseInfo from the record and opens
 * ParseVideoActivity; a delete tap removes the record from the Room database and from the adapter.
 */
package com.sylevia.teleprompter.main.view;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.wu.net.model.VideoParseInfo;

import com.sylevia.teleprompter.R;
import com.sylevia.teleprompter.main.ui.ParseVideoActivity;
import com.sylevia.teleprompter.main.ui.ParseVideoListActivity;
import com.sylevia.teleprompter.main.ui.adapter.ParseVideoAdapter;
import com.sylevia.teleprompter.room.RoomUtil;
import com.sylevia.teleprompter.room.info.ParseVideoInfo;
import com.wkq.base.frame.mosby.delegate.MvpView;
import com.wu.base.util.AlertUtil;
import com.wu.base.util.StatusBarUtil;
import com.wu.common.adapter.DataBindingAdapter;

import java.util.List;

public class ParseVideoListView implements MvpView {

    /**
     * Its binding holds the list, the empty view and the title bar that this class toggles.
     */
    ParseVideoListActivity mActivity;
    private ParseVideoAdapter mAdapter;

    public ParseVideoListView(ParseVideoListActivity activity) {
        mActivity = activity;
    }

    public void initView() {
        StatusBarUtil.setStatusBarDarkMode(mActivity);
        StatusBarUtil.setColor(mActivity, mActivity.getResources().getColor(R.color.color_theme_base), 0);
        mActivity.binding.titlebar.setTitle("去水印记录");
        mActivity.binding.titlebar.setBackgroundColor(mActivity.getResources().getColor(R.color.color_theme_base));
        mActivity.binding.titlebar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.finish();
            }
        });

        mActivity.binding.rvContent.setLayoutManager(new LinearLayoutManager(mActivity));
        // Created here and used by both processData and processOnClick.
        mAdapter = new ParseVideoAdapter(mActivity, true);
        mActivity.binding.rvContent.setAdapter(mAdapter);
        mAdapter.setOnViewClickListener(new DataBindingAdapter.OnAdapterViewClickListener<ParseVideoInfo>() {
            @Override
            public void onViewClick(View view, ParseVideoInfo parseVideoInfo) {
                processOnClick(view, parseVideoInfo);
            }
        });
    }

    /**
     * Chooses the action by the id of the tapped view; taps on any other child view are ignored.
     */
    private void processOnClick(View view, ParseVideoInfo info) {
        int id = view.getId();
        if (id == R.id.cv_root) {
            //解析视频
            VideoParseInfo parseInfo = new VideoParseInfo();
            parseInfo.setCover_url(info.getCover_url());
            // Both cover fields take getCover_url().
            parseInfo.setCoverPath(info.getCover_url());
            parseInfo.setTitle(info.getTitle());
            parseInfo.setVideo_url(info.getVideo_url());
            parseInfo.setVideoPath(info.getVideoPath());
            // The stored time is divided by 1000 before it is handed on (for example, 5000 becomes
            // 5).
            parseInfo.setCreateTime(info.getCreateTime() / 1000);
            ParseVideoActivity.startActivity(mActivity, parseInfo);
        } else if (id == R.id.bt_delete) {
            //删除
            RoomUtil.getInstance(mActivity).videoInfoDao().delete(info);
            mAdapter.removeItem(mAdapter.indexOf(info));
            mAdapter.notifyDataSetChanged();
            // The empty view appears only once the last item has been deleted.
            if (mAdapter.getItemCount() == 0) {
                mActivity.binding.empty.setVisibility(View.VISIBLE);
                mActivity.binding.rvContent.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Skips the toast when the activity is null or finishing.
     */
    public void showMessage(String message) {
        if (mActivity != null && !mActivity.isFinishing()) {
            AlertUtil.showNoEqulesToast(mActivity, message);
        }
    }

    /**
     * A null or empty list shows the empty view and hides the list; otherwise the list is shown
     * and the records are passed to addItems.
     */
    public void processData(List<ParseVideoInfo> infos) {
        if (infos != null && infos.size() > 0) {
            mActivity.binding.empty.setVisibility(View.GONE);
            mActivity.binding.rvContent.setVisibility(View.VISIBLE);
            mAdapter.addItems(infos);
        }else {
            mActivity.binding.empty.setVisibility(View.VISIBLE);
            mActivity.binding.rvContent.setVisibility(View.GONE);
        }
    }
}
