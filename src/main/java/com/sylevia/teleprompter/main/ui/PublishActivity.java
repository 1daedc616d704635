/*
 * Editor for creating or editing a script. When an existing script arrives as "bean", its id is
 * kept; with no bean, `id` and `info` stay null and the view opens empty. A file chosen in the
 * file picker comes back through `onActivityResult`. It is copied into a new file with a
 * time-based name, then passed to the view as text or as a document, depending on its extension.
 */
package com.sylevia.teleprompter.main.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import cn.wu.net.model.PrompterBean;

import com.sylevia.teleprompter.R;
import com.sylevia.teleprompter.databinding.ActivityPushBinding;
import com.sylevia.teleprompter.main.presenter.PublishPresenter;
import com.sylevia.teleprompter.main.view.PublishView;
import com.sylevia.teleprompter.util.ResultFileUtil;
import com.wkq.file.util.FilePickerResult;
import com.wu.common.base.BaseBindingActivity;

import java.io.File;
import java.util.List;

public class PublishActivity extends BaseBindingActivity<PublishView, PublishPresenter, ActivityPushBinding> {

    public static void startActivity(Context context, PrompterBean info) {
        Intent intent = new Intent(context, PublishActivity.class);
        intent.putExtra("bean", info);
        context.startActivity(intent);
    }


    /**
     * `mChanged` starts false here; nothing in this activity sets it.
     */
    public boolean mChanged = false;
    /**
     * The picker must return `ResultFileCode` (10011) as its result code, not `RESULT_OK`, or the
     * result is ignored.
     */
    public int RequestFileCode = 10010;
    public int ResultFileCode = 10011;

    public String id;
    /**
     * Null when starting a new script.
     */
    PrompterBean info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keyboard stays hidden when the screen opens.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        if (getIntent().getSerializableExtra("bean") != null) {
            info = (PrompterBean) getIntent().getSerializableExtra("bean");
            id = info.getId();
        }
        // `info` may be null; the view decides between an empty form and a prefilled one.
        getMvpView().initView(info);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RequestFileCode && resultCode == ResultFileCode)
        {
            // The picker puts its selection under "result". Only the first file in the list is
            // used, so the list must not be empty.
            FilePickerResult picker = (FilePickerResult) data.getSerializableExtra("result");
            List<File> files = picker.getFileList();
            // Only ".txt" counts as text. Any other extension is copied with a "doc" extension and
            // handled as a document.
            if (files.get(0).getName().endsWith(".txt")) {
                // The copy is named with the current time in milliseconds plus "result", for
                // example "1700000000000result", so repeated picks do not overwrite each other.
                File file = ResultFileUtil.getFile(this, System.currentTimeMillis() + "result", "txt");
                ResultFileUtil.copyFile(files.get(0).getPath(), file.getAbsolutePath());
                getMvpView().processTxtFile(file);
            } else {
                File file = ResultFileUtil.getFile(this, System.currentTimeMillis() + "result", "doc");
                ResultFileUtil.copyFile(files.get(0).getPath(), file.getAbsolutePath());
                getMvpView().processDocFile(file);
            }

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_push;
    }
}
