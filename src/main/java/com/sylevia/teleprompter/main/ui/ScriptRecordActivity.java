/*
 * Lists the user's saved scripts: it builds the view, asks the presenter for the list at once, and
 * cancels the presenter's requests on destroy.
 */
package com.sylevia.teleprompter.main.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sylevia.teleprompter.R;
import com.sylevia.teleprompter.databinding.ActivityScriptRecordBinding;
import com.sylevia.teleprompter.main.presenter.ScriptRecordPresenter;
import com.sylevia.teleprompter.main.view.ScriptRecordView;
import com.wu.common.base.BaseBindingActivity;

public class ScriptRecordActivity extends BaseBindingActivity<ScriptRecordView, ScriptRecordPresenter, ActivityScriptRecordBinding> {

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ScriptRecordActivity.class));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getMvpView().initView();
        // The list is loaded once per creation. Returning to this screen does not reload it here.
        getPresenter().getHomeData(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels both the list load and any pending delete, so neither callback reaches the
        // destroyed screen.
        getPresenter().cancel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_script_record;
    }
}
