/*
 * Teleprompter board that shows script text in a scroll view, with buttons for mirroring,
 * orientation, close, resize, a settings sheet and play/pause. Text colour, size, background and
 * top offset are read from SettingsStore at construction and read again whenever the settings
 * sheet reports a change. Play starts a three-second countdown driven by a Handler that calls
 * countdown() once a second. Each outside call to scroll() moves the text only once playing is on,
 * the countdown is over and the mode is MODE_SCROLL. Orientation, close and resize taps are
 * forwarded to the OnActionListener.
 */
package com.sylevia.teleprompter.main.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import cn.wu.net.model.PrompterBean;

import com.sylevia.teleprompter.R;
import com.sylevia.teleprompter.databinding.LayoutBoardBinding;
import com.sylevia.teleprompter.util.AppConfig;
import com.sylevia.teleprompter.util.SettingsStore;
import com.wu.base.util.DeviceUtils;

import java.lang.ref.WeakReference;

public class BoardPanel extends FrameLayout {
    Context mContext;
    LayoutBoardBinding binding;
    BoardSetPanel boardSetPanel;

    /**
     * Modes passed to initData. Only MODE_SCROLL lets scroll() move the text; any other mode
     * leaves it still.
     */
    public static int MODE_SCROLL = 11;
    public static int MODE_AI = 12;

    public interface OnActionListener {
        void onClose();

        void onResize();

        void onLandSpace();

        void onProtrait();

        void onAI(Boolean isLocal);
    }


    boolean mScroll = false;//是否滚动
    boolean mCounting = false;//是否正在倒计时
    boolean mirrorMode = false;
    public static int COUNT_DOWN_SECONDS = 3;

    /**
     * Also decides where the settings sheet docks: a bottom strip in portrait, a right strip in
     * landscape.
     */
    int mOri = 1;//1:竖屏， 0:横屏
    /**
     * A countdown that reaches 0 stays at 0, so later play taps resume scrolling at once. A
     * countdown paused part-way restarts from COUNT_DOWN_SECONDS on the next play.
     */
    int mTime = COUNT_DOWN_SECONDS;
    String mData = "";
    int mMode = MODE_SCROLL;
    /**
     * Used without a null check in the orientation, close and resize handlers, so setListener must
     * be called before those buttons can be tapped.
     */
    OnActionListener mListener = null;

    /**
     * Holds the panel only through a WeakReference, so a queued tick does not keep the panel
     * reachable. A tick that arrives after the panel is collected is dropped.
     */
    static class BoardHandler extends Handler {
        public static int WHAT_LIVE_TIME = 1;
        WeakReference<BoardPanel> mPanel;

        public BoardHandler(BoardPanel panel) {
            mPanel = new WeakReference<>(panel);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BoardPanel panel = mPanel.get();
            if (panel != null) {
                if (msg.what == WHAT_LIVE_TIME) {
                    panel.countdown();
                }
            }
        }

        public void release() {
            removeCallbacksAndMessages(null);
        }
    }

    /**
     * Created at the end of initialize(). The play, pause and close handlers post ticks to it or
     * clear them.
     */
    Handler mHandler;

    public void setListener(OnActionListener listener) {
        this.mListener = listener;
    }

    public BoardPanel(Context context) {
        this(context, null);
    }

    public BoardPanel(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public BoardPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initialize();
    }

    private void initialize() {
        // Inflated with attachToRoot false and then added by hand, so the layout root becomes this
        // frame's single child.
        binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.layout_board, this, false);
        addView(binding.getRoot());

        //镜像模式
        binding.ivEye.setOnClickListener(v -> {
            // Flips the flag and pushes it to the content view, which redraws itself mirrored or
            // normal.
            mirrorMode = !mirrorMode;
            binding.content.setMirror(mirrorMode);
        });
        //竖屏
        binding.ivPortrit.setOnClickListener(v -> {
            // The sheet is removed because its docking depends on orientation. It is docked again
            // the next time settings is tapped.
            if (boardSetPanel != null) {
                binding.container.removeView(boardSetPanel);
            }
            mOri = 1;
            mListener.onProtrait();
        });
        //横屏
        binding.ivLandspace.setOnClickListener(v -> {
            if (boardSetPanel != null) {
                binding.container.removeView(boardSetPanel);
            }
            mOri = 0;
            mListener.onLandSpace();
        });
        //关闭
        binding.ivClose.setOnClickListener(v -> {
            // With mScroll cleared and pending countdown ticks dropped, scroll() does nothing.
            mScroll = false;
            mHandler.removeCallbacksAndMessages(null);
            mListener.onClose();
        });
        //设置界面
        binding.ivSet.setOnClickListener(v -> {
            if (boardSetPanel == null) {//第一次进来才初始化面板
                boardSetPanel = new BoardSetPanel(mContext);
                // Each callback ignores its argument and reads the value back from SettingsStore.
                // This works because BoardSetPanel saves a value before it calls back.
                boardSetPanel.setListener(new BoardSetPanel.OnActionListener() {
                    @Override
                    public void onClose() {
                        binding.container.removeView(boardSetPanel);
                    }

                    @Override
                    public void onTextColor(int value) {
                        binding.content.setTextColor(mContext.getResources()
                                .getColor(AppConfig.getColor(SettingsStore.getWebTextColor(mContext))));
                    }

                    @Override
                    public void onBgColor(int value) {
                        binding.scrollview.setBackgroundColor(mContext.getResources()
                                .getColor(AppConfig.getColor(SettingsStore.getWebTextBgColor(mContext))));
                    }

                    @Override
                    public void onTextSize(int value) {
                        binding.content.setTextSize(SettingsStore.getWebTextZoom(mContext));
                    }

                    @Override
                    public void onTextHeight(int value) {
                        // Sets both values as initialize() does, then lays the board out again.
                        binding.filterview.getLayoutParams().height = SettingsStore.getWebTextHeight(mContext);
                        ((LinearLayout.LayoutParams) binding.content.getLayoutParams()).topMargin = SettingsStore.getWebTextHeight(mContext);
                        binding.filterview.requestLayout();
                        binding.content.requestLayout();
                    }

                    // Nothing to do here: scroll() reads the speed from SettingsStore on every
                    // call, so a new speed applies from the next call.
                    @Override
                    public void onTextSpeed(int value) {

                    }
                });
            }
            // The sheet is removed before it is added, because a view can have only one parent. A
            // second settings tap therefore re-docks the sheet instead of failing. Portrait uses
            // full width by 360dp at the bottom; landscape uses 360dp by full height on the right.
            if (mOri == 1) {
                if (boardSetPanel != null) {
                    binding.container.removeView(boardSetPanel);
                }
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        DeviceUtils.dip2px(mContext, 360));
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                binding.container.addView(boardSetPanel, params);
            } else {
                if (boardSetPanel != null) {
                    binding.container.removeView(boardSetPanel);
                }
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DeviceUtils.dip2px(mContext, 360),
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                binding.container.addView(boardSetPanel, params);
            }
        });
        //播放
        binding.ivPlay.setOnClickListener(v -> {
            // The first tap starts playing. mCounting stays true until countdown() reaches 0, so
            // scroll() stays idle until then. A tap while playing is the pause branch below.
            if (!mScroll) {
                mScroll = true;
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_board_pause);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                binding.ivPlay.setCompoundDrawables(null, drawable, null, null);
                // Trace from a fresh start with mTime 3: ticks at 1 s, 2 s and 3 s take it to 2, 1
                // and 0, and scrolling begins on the third tick.
                if (mTime != 0) {
                    mTime = COUNT_DOWN_SECONDS;
                    mCounting = true;
                    binding.ivCount.setVisibility(View.VISIBLE);
                    binding.ivCount.setImageResource(R.mipmap.count3);
                    mHandler.sendEmptyMessageDelayed(BoardHandler.WHAT_LIVE_TIME, 1000);
                } else {
                    mCounting = false;
                }
            } else {
                mScroll = false;
                mCounting = false;
                // Dropping queued ticks stops countdown() from firing after a pause, which would
                // otherwise turn playing back on.
                mHandler.removeCallbacksAndMessages(null);
                binding.ivCount.setVisibility(View.GONE);
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_board_play);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                binding.ivPlay.setCompoundDrawables(null, drawable, null, null);
            }
        });
        //对话框变大
        binding.ivResize.setOnClickListener(v -> {
            mListener.onResize();
        });
        //设置默认值
        binding.content.setTextColor(mContext.getResources()
                .getColor(AppConfig.getColor(SettingsStore.getWebTextColor(mContext))));
        binding.content.setTextSize(SettingsStore.getWebTextZoom(mContext));
        binding.scrollview.setBackgroundColor(mContext.getResources()
                .getColor(AppConfig.getColor(SettingsStore.getWebTextBgColor(mContext))));
        // The filter view's height and the text's top margin get the same stored value, used
        // directly as pixels, so the text starts just below that view.
        binding.filterview.getLayoutParams().height = SettingsStore.getWebTextHeight(mContext);
        ((LinearLayout.LayoutParams) binding.content.getLayoutParams()).topMargin = SettingsStore.getWebTextHeight(mContext);
        // Created last, but no click can arrive before construction ends, so every handler sees it
        // set.
        mHandler = new BoardHandler(BoardPanel.this);
    }


    /**
     * data must be non-null. This replaces the shown text and the mode but does not reset the
     * scroll position or playback state.
     */
    public void initData(PrompterBean data, int mode) {
        this.mData = data.getContent();
        this.mMode = mode;
        binding.content.setText(mData);
    }


    /**
     * Each call scrolls down by the stored speed in pixels. Smooth scrolling happens only when the
     * caller calls this repeatedly.
     */
    public void scroll() {
        if (mScroll && !mCounting) {
            if (mMode == MODE_SCROLL) {
                binding.scrollview.smoothScrollBy(0, SettingsStore.getWebTextSpeed(mContext));
            }
        }
    }

    /**
     * Runs on each tick. Trace: mTime 3 becomes 2, shows count2 and posts the next tick; 2 becomes
     * 1 and shows count1; 1 becomes 0, hides the image, sets mScroll and clears mCounting so
     * scroll() starts moving.
     */
    public void countdown() {
        mTime = mTime - 1;
        if (mTime == 0) {
            binding.ivCount.setVisibility(View.GONE);
            mScroll = true;
            mCounting = false;
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_board_pause);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            binding.ivPlay.setCompoundDrawables(null, drawable, null, null);
        } else {
            mCounting = true;
            switch (mTime) {
                case 1:
                    binding.ivCount.setImageResource(R.mipmap.count1);
                    break;
                case 2:
                    binding.ivCount.setImageResource(R.mipmap.count2);
                    break;
                case 3:
                    binding.ivCount.setImageResource(R.mipmap.count3);
                    break;
            }
            mHandler.sendEmptyMessageDelayed(BoardHandler.WHAT_LIVE_TIME, 1000);
        }
    }
}
