/*
 * Settings sheet for the board, with seek bars for text size, scroll speed and vertical offset,
 * and two twelve-swatch grids for text and background colour. Each change is saved to
 * SettingsStore first and only then reported to the OnActionListener, so the receiver can read the
 * new value back from storage. The bar positions and swatch previews are filled from SettingsStore
 * when the sheet is built. Colours are kept as indices 0 to 11 and turned into colour resources
 * through AppConfig.getColor.
 */
package com.sylevia.teleprompter.main.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylevia.teleprompter.R;
import com.sylevia.teleprompter.databinding.ViewBoardsetBinding;
import com.sylevia.teleprompter.main.ui.widget.adapter.BoardAdapter;
import com.sylevia.teleprompter.util.AppConfig;
import com.sylevia.teleprompter.util.SettingsStore;
import com.wu.common.adapter.DataBindingAdapter;

import java.util.Arrays;
import java.util.List;

public class BoardSetPanel extends FrameLayout {
    private Context mContext;
    private ViewBoardsetBinding binding;

    private BoardAdapter textAdapter;
    private BoardAdapter bgAdapter;

    /**
     * The close button and seek bars check this for null, but the swatch clicks call it directly.
     * It must therefore be set before a swatch can be tapped.
     */
    OnActionListener listener = null;


    /**
     * Package-private, so only types in this package, such as BoardPanel, can implement it.
     */
    interface OnActionListener {
        void onClose();

        void onTextColor(int value);

        void onBgColor(int value);

        void onTextSize(int value);

        void onTextHeight(int value);

        void onTextSpeed(int value);
    }

    public void setListener(OnActionListener listener) {
        this.listener = listener;
    }

    public BoardSetPanel(Context context) {
        this(context, null);
    }

    public BoardSetPanel(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public BoardSetPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // The adapters are built before initialize() because initialize() attaches them to the two
        // lists.
        textAdapter = new BoardAdapter(mContext);
        bgAdapter = new BoardAdapter(mContext);
        initialize();
    }

    private void initialize() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.view_boardset, this, false);
        addView(binding.getRoot());


        binding.setClose.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClose();
            }
        });

        //文字大小
        binding.seekTextsize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                binding.tvTextsize.setText(progress + "");
                // Saved before the callback, since BoardPanel reads the size back from
                // SettingsStore. The raw progress number is what setTextSize later receives.
                SettingsStore.setWebTextZoom(mContext, progress);
                if (listener != null) {
                    listener.onTextSize(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        //默认值
        binding.seekTextsize.setProgress(SettingsStore.getWebTextZoom(mContext));
        // The label is set directly because setProgress does not call back when the value equals
        // the current progress, for example a stored 0.
        binding.tvTextsize.setText(SettingsStore.getWebTextZoom(mContext) + "");

        ((GradientDrawable) binding.tvTextColor.getBackground()).setColor(mContext.getResources()
                .getColor(AppConfig.getColor(SettingsStore.getWebTextColor(mContext))));

        ((GradientDrawable) binding.tvTextBgcolor.getBackground()).setColor(mContext.getResources()
                .getColor(AppConfig.getColor(SettingsStore.getWebTextBgColor(mContext))));


        // Both grids share these twelve indices. A tapped swatch saves its index, not a colour.
        List<Integer> data = Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11);
        //文字 颜色
        binding.rvColorText.setLayoutManager(new GridLayoutManager(mContext, 12));
        binding.rvColorText.setAdapter(textAdapter);
        binding.rvColorText.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Leaves 15 px to the right of and below every swatch, the last one included.
                outRect.right = 15;
                outRect.bottom = 15;
            }
        });
        textAdapter.setNewData(data);
        textAdapter.setOnViewClickListener(new DataBindingAdapter.OnAdapterViewClickListener<Integer>() {
            @Override
            public void onViewClick(View view, Integer integer) {
                // Order is save, notify, then repaint the preview from storage. BoardPanel relies
                // on the save happening before the notice.
                SettingsStore.setWebTextColor(mContext, integer);
                listener.onTextColor(integer);
                ((GradientDrawable) binding.tvTextColor.getBackground()).setColor(mContext.getResources()
                        .getColor(AppConfig.getColor(SettingsStore.getWebTextColor(mContext))));
            }
        });
        //背景 颜色
        binding.rvColorBg.setLayoutManager(new GridLayoutManager(mContext, 12));
        binding.rvColorBg.setAdapter(bgAdapter);
        binding.rvColorBg.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.right = 15;
                outRect.bottom = 15;
            }
        });
        bgAdapter.setNewData(data);
        bgAdapter.setOnViewClickListener(new DataBindingAdapter.OnAdapterViewClickListener<Integer>() {
            @Override
            public void onViewClick(View view, Integer integer) {
                SettingsStore.setWebTextBgColor(mContext, integer);
                listener.onBgColor(integer);
                ((GradientDrawable) binding.tvTextBgcolor.getBackground()).setColor(mContext.getResources()
                        .getColor(AppConfig.getColor(SettingsStore.getWebTextBgColor(mContext))));
            }
        });
        //文字滚动速度
        binding.seekTextspeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                binding.tvTextspeed.setText(progress + "");
                // BoardPanel reads this value on every scroll() call, so the new speed applies
                // without any work in the callback.
                SettingsStore.setWebTextSpeed(mContext, progress);
                if (listener != null) {
                    listener.onTextSpeed(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        //默认值
        binding.seekTextspeed.setProgress(SettingsStore.getWebTextSpeed(mContext) );
        binding.tvTextspeed.setText(SettingsStore.getWebTextSpeed(mContext) + "");

        //顶部遮罩屏,字幕纵向位置
        binding.seekTextheight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                binding.tvTextheight.setText(progress + "");
                // This value becomes BoardPanel's filter view height and text top margin, in
                // pixels.
                SettingsStore.setWebTextHeight(mContext, progress);
                if (listener != null) {
                    listener.onTextHeight(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        binding.seekTextheight.setProgress(SettingsStore.getWebTextHeight(mContext));
        binding.tvTextheight.setText(SettingsStore.getWebTextHeight(mContext) + "");

    }
}
