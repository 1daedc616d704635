/*
 * Opens the board screen for one script in a given display mode. The caller passes the script and
 * a `BoardPanel` mode through the intent, and `onCreate` reads them back and hands both to the
 * view after it has been set up. When the screen is destroyed, the app-wide `RxTimerUtil` timer is
 * stopped.
 */
package com.sylevia.teleprompter.main.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.wu.net.model.PrompterBean;

import com.sylevia.teleprompter.R;
import com.sylevia.teleprompter.databinding.ActivityBoardBinding;
import com.sylevia.teleprompter.main.presenter.BoardPresenter;
import com.sylevia.teleprompter.main.ui.widget.BoardPanel;
import com.sylevia.teleprompter.main.view.BoardView;
import com.sylevia.teleprompter.util.RxTimerUtil;
import com.wu.common.base.BaseBindingActivity;

public class BoardActivity extends BaseBindingActivity<BoardView, BoardPresenter, ActivityBoardBinding> {

    /**
     * mode is a BoardPanel mode constant; info travels as a Serializable extra under "bean".
     */
    public static void startActivity(Context context, int mode, PrompterBean info) {
        Intent intent=new Intent(context,BoardActivity.class);
        intent.putExtra("bean",info);
        // The key is "model", not "mode"; `onCreate` must read the same key.
        intent.putExtra("model",mode);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is set up before any data is applied, because `initData` fills views that
        // `initView` prepares.
        getMvpView().initView();
        // This is null if the caller passed no bean; it is handed on unchecked.
        PrompterBean bean= (PrompterBean) getIntent().getSerializableExtra("bean");
        // If the extra is missing, the screen falls back to scrolling mode.
        int mode=getIntent().getIntExtra("model",BoardPanel.MODE_SCROLL);
        getMvpView().initData(mode,bean);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Static cancel: it stops whatever timer `RxTimerUtil` is running at the time, so other
        // screens sharing that utility are affected too.
        RxTimerUtil.cancel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_board;
    }
}
