package com.sylevia.common.launch.view;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import androidx.viewpager2.widget.ViewPager2;

import cn.wu.net.utils.UserUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sylevia.common.R;
import com.sylevia.common.databinding.ActivitySplashBinding;
import com.sylevia.common.launch.SplashAdapter;
import com.sylevia.common.launch.ui.LoginActivity;
import com.sylevia.common.launch.ui.SplashActivity;
import com.wkq.base.frame.mosby.delegate.MvpView;
import com.wu.base.util.SharedPreferencesHelper;
import com.wu.base.util.StatusBarUtil;

/**
 * Onboarding pager with a dot indicator. The final page swaps the dots for the next button.
 */
public class SplashView implements MvpView {
    SplashActivity mActivity;

    public SplashView(SplashActivity mActivity) {
        this.mActivity = mActivity;
    }

    public void initView() {
        processFullScreen();
        SplashAdapter mAdapter = new SplashAdapter(mActivity);
        mActivity.binding.vpContent.setAdapter(mAdapter);
        // Items are drawable ids that SplashAdapter loads through Glide.
        mAdapter.addItem(R.mipmap.start_1);
        mAdapter.addItem(R.mipmap.start_2);
        mAdapter.addItem(R.mipmap.start_3);
        mActivity.binding.cnav.init(mActivity);
        // There is one dot fewer than there are pages: with three images, two dots. The last page
        // shows the next button in their place.
        mActivity.binding.cnav.setCircleCount(mAdapter.getItemCount() - 1);
        mActivity.binding.cnav.setCircleColor(Color.RED);
        mActivity.binding.cnav.setRadius(20);
        mActivity.binding.cnav.setFollowTouch(false);
        mActivity.binding.vpContent.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            /**
             * This method will be invoked when the current page is scrolled, either as part
             * of a programmatically initiated smooth scroll or a user initiated touch scroll.
             *
             * @param position             Position index of the first page currently being displayed.
             *                             Page position+1 will be visible if positionOffset is nonzero.
             * @param positionOffset       Value from [0, 1) indicating the offset from the page at position.
             * @param positionOffsetPixels Value in pixels indicating the offset from position.
             */
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // position is the leftmost visible page, so the swap happens once the last page is
                // fully in place. While dragging back, it reverts to the dots.
                if (position == mAdapter.getItemCount() - 1) {
                    mActivity.binding.cnav.setVisibility(View.GONE);
                    mActivity.binding.tvNext.setVisibility(View.VISIBLE);
                } else {
                    mActivity.binding.cnav.onPageSelected(position);
                    mActivity.binding.cnav.setVisibility(View.VISIBLE);
                    mActivity.binding.tvNext.setVisibility(View.GONE);
                }
            }

            /**
             * Called when the scroll state changes. Useful for discovering when the user
             * begins dragging, when a fake drag is started, when the pager is automatically
             * settling to the current page, or when it is fully stopped/idle.
             *
             * @param state The new scroll state.
             */
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);

            }
        });
        mActivity.binding.tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records that onboarding is done, then routes as LaunchView.startActivity does.
                SharedPreferencesHelper.getInstance(mActivity).setValue("isStart", true);
                if (UserUtil.getUserInfo(mActivity) != null)
                    ARouter.getInstance().build("/teleprompter/MainActivity").navigation(mActivity);
                else
                    LoginActivity.startActivity(mActivity);
                mActivity.finish();
            }
        });

    }

    public void processFullScreen() {
        StatusBarUtil.setTransparentForWindow(mActivity);
        StatusBarUtil.addTranslucentView(mActivity, 0);
        StatusBarUtil.setLightMode(mActivity);
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        mActivity.getWindow().setAttributes(lp);
        mActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
