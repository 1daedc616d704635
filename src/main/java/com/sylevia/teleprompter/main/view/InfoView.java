/*
 * Sets up the info tab, where text typed or pasted into etContent is sent on for processing.
 * initView places the more button below the status bar and wires the clear, start, result-list,
 * help and more actions. Start needs non-empty input and a host activity, which it casts to
 * MainActivity. It passes the text to that activity's presenter through processVideo and then
 * clears the first clipboard entry. showMore builds a fixed list of icon resources and shows it in
 * MoreSupportDialog.
 */
package com.sylevia.teleprompter.main.view;

import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.sylevia.teleprompter.R;
import com.sylevia.teleprompter.main.ui.MainActivity;
import com.sylevia.teleprompter.main.ui.ParseVideoListActivity;
import com.sylevia.teleprompter.main.ui.fragment.InfoFragment;
import com.sylevia.teleprompter.util.ClipboardUtil;
import com.sylevia.teleprompter.util.MoreSupportDialog;
import com.wkq.base.frame.mosby.delegate.MvpView;
import com.wu.base.util.AlertUtil;
import com.wu.base.util.StatusBarUtil;
import com.wu.common.ui.WebActivity;
import com.wu.common.utils.ThirdConstant;

import java.util.ArrayList;
import java.util.List;

public class InfoView implements MvpView {
    InfoFragment mFragment;

    public InfoView(InfoFragment fragment) {
        mFragment = fragment;
    }

    public void initView() {
        int topHeight = StatusBarUtil.getStatusBarHeight(mFragment.getActivity());
        // The cast assumes ivMore sits in a RelativeLayout. The margins are in pixels, and the top
        // margin adds the status bar height so the button starts below the bar.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mFragment.binding.ivMore.getLayoutParams();
        layoutParams.topMargin = topHeight + 20;
        layoutParams.rightMargin = 30;
        // Setting the params back on the view is what applies the changed margins.
        mFragment.binding.ivMore.setLayoutParams(layoutParams);
        mFragment.binding.tvClear.setOnClickListener(view ->
                mFragment.binding.etContent.setText("")
        );
        mFragment.binding.btStart.setOnClickListener(view -> {
            // The presenter that handles the input belongs to MainActivity. A null activity is
            // treated the same as empty input, although showMessage then stays silent.
            MainActivity activity = (MainActivity) mFragment.getActivity();
            if (activity == null || TextUtils.isEmpty(mFragment.binding.etContent.getText())) {
                showMessage("请复制需要去水印的地址");
                return;
            }
            activity.getPresenter().processVideo(activity, mFragment.binding.etContent.getText().toString());
            // The clipboard is cleared only after processVideo has been called with the text.
            ClipboardUtil.clearFirstClipboard(activity);
        });
        mFragment.binding.tvResult.setOnClickListener(view ->
                ParseVideoListActivity.startActivity(mFragment.getActivity())
        );
        mFragment.binding.rlHelp.setOnClickListener(view ->
                WebActivity.startActivity(mFragment.getActivity(), "使用教程", ThirdConstant.APP_HELP)
        );
        mFragment.binding.ivMore.setOnClickListener(view -> showMore());
    }

    private void showMore() {
        // 35 drawable resource ids in total, passed to MoreSupportDialog in the order they are
        // added.
        List<Integer> list = new ArrayList<>();
        list.add(R.mipmap.iconspdy);
        list.add(R.mipmap.iconspks);
        list.add(R.mipmap.iconspbilibili);
        list.add(R.mipmap.iconspzy);
        list.add(R.mipmap.iconspli);
        list.add(R.mipmap.iconsptt);
        list.add(R.mipmap.iconspippzone);
        list.add(R.mipmap.iconspyoutube);
        list.add(R.mipmap.iconsptwitter);
        list.add(R.mipmap.iconspvue);
        list.add(R.mipmap.iconspwide);

        list.add(R.mipmap.iconspbaidu);
        list.add(R.mipmap.iconspbasai);
        list.add(R.mipmap.iconspbixin);
        list.add(R.mipmap.iconspchangku);
        list.add(R.mipmap.iconsphk);
        list.add(R.mipmap.iconsphs);
        list.add(R.mipmap.iconsphuoguo);
        list.add(R.mipmap.iconspins);
        list.add(R.mipmap.iconspjianying);
        list.add(R.mipmap.iconspkandian);
        list.add(R.mipmap.iconspkeep);
        list.add(R.mipmap.iconspkkd);
        list.add(R.mipmap.iconspxkx);
        list.add(R.mipmap.iconspxhs);
        list.add(R.mipmap.iconspxinpianchang);
        list.add(R.mipmap.iconspxg);
        list.add(R.mipmap.iconspws);
        list.add(R.mipmap.iconspuc);
        list.add(R.mipmap.iconspuwpp);
        list.add(R.mipmap.iconspsun);
        list.add(R.mipmap.iconspqtt);
        list.add(R.mipmap.iconspqmkg);
        list.add(R.mipmap.iconspqqkd);
        list.add(R.mipmap.iconspmusic163);
        new MoreSupportDialog(mFragment.getActivity(), list).show();
    }

    public void showMessage(String msg) {
        // This uses the same guard as HomeView: no toast once the fragment has no live activity.
        if (mFragment == null || mFragment.getActivity() == null || mFragment.getActivity().isFinishing()) {
            return;
        }
        AlertUtil.showNoEqulesToast(mFragment.getActivity(), msg);
    }
}
