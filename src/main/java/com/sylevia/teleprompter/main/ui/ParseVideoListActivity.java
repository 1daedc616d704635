/*
 * Opens a list of parsed videos: it sets up the view, starts loading the list from the presenter
 * right away, and cancels that work when the screen is destroyed.
 */
package com.sylevia.teleprompter.main.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sylevia.teleprompter.R;
import com.sylevia.teleprompter.databinding.ActivityParseVideoListBinding;
import com.sylevia.teleprompter.main.presenter.ParseVideoListPresenter;
import com.sylevia.teleprompter.main.view.ParseVideoListView;
import com.wu.common.base.BaseBindingActivity;

public class ParseVideoListActivity extends BaseBindingActivity<ParseVideoListView, ParseVideoListPresenter, ActivityParseVideoListBinding> {

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ParseVideoListActivity.class));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getMvpView().initView();
        // Loading starts only after `initView`, so the list views exist before any data arrives.
        getPresenter().getHomeData(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the pending load so its callbacks do not reach a destroyed view.
        getPresenter().cancel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_parse_video_list;
    }
}
