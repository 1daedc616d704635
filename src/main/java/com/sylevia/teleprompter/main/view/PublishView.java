/*
 * Drives the screen for writing or editing one script: it fills the title and content fields from
 * an optional PrompterBean, keeps live character counts, and marks the activity as changed on each
 * edit. Saving requires both fields to be non-empty, then passes title, content and the activity's
 * id to the presenter, choosing create when the id is empty and update otherwise. The content
 * field can also be filled from a chosen .txt file or from a document read by WordExtractor.
 * processFinish, on a true result, publishes 1 to PromterBeanObservable and closes the activity.
 */
package com.sylevia.teleprompter.main.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import cn.wu.net.model.BaseInfo;
import cn.wu.net.model.PrompterBean;

import com.sylevia.teleprompter.R;
import com.sylevia.teleprompter.databinding.ActivityPushBinding;
import com.sylevia.teleprompter.main.ui.PublishActivity;
import com.sylevia.teleprompter.util.PromterBeanObservable;
import com.wkq.base.frame.mosby.delegate.MvpView;
import com.wkq.base.utils.AlertUtil;
import com.wkq.file.util.FileSelector;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.textmining.text.extraction.WordExtractor;

public class PublishView implements MvpView {

    PublishActivity mActivity;
    MaterialDialog loadingDialog;

    public PublishView(PublishActivity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * With a bean, its id is stored on the activity so a later save goes to update, and both
     * fields are filled with their counts; the bean's title and content must be non-null because
     * their lengths are read. Without a bean, the fields and the id are left as they were.
     */
    public void initView(PrompterBean bean) {
        if (bean != null) {
            mActivity.id = bean.getId();
            mActivity.binding.etTitle.setText(bean.getTitle());
            mActivity.binding.tvTitleCount.setText(bean.getTitle().length() + " 字");
            mActivity.binding.etContent.setText(bean.getContent());
            mActivity.binding.tvContentCount.setText(bean.getContent().length() + " 字");
            mActivity.binding.tvTitle.setText("修改台词");
            mActivity.binding.tvComplete.setText("保存");
        } else {
            mActivity.binding.tvTitle.setText("创建台词");
            mActivity.binding.tvComplete.setText("保存");
        }
        mActivity.binding.tvCancel.setOnClickListener(view -> {
            mActivity.onBackPressed();
        });
        mActivity.binding.tvComplete.setOnClickListener(view -> {
            onActionClick();
        });
        mActivity.binding.tvDoc.setOnClickListener(view -> {
            openFile();
        });
        // The watchers are attached after the prefill above, so loading an existing bean does not
        // set mChanged; only edits made afterwards do.
        mActivity.binding.etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The count is editable.length(), the number of chars now in the field, e.g.
                // typing three letters shows 3.
                mActivity.binding.tvTitleCount.setText(editable.length() + " 字");
                mActivity.mChanged = true;
            }
        });
        mActivity.binding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                mActivity.binding.tvContentCount.setText(editable.length() + " 字");
                mActivity.mChanged = true;
            }
        });
    }

    private void openFile() {
        ArrayList<String> fileType = new ArrayList<>();
        fileType.add(".txt");

        // Only files ending in .txt are offered, and at most one can be picked.
        FileSelector.FileSelectorBulider fileSelectorBulider = new FileSelector.FileSelectorBulider()
                .setFileType(fileType)
                .setMaxNum(1);
        FileSelector fileSelector = fileSelectorBulider.bulid();
        // The selector is started from the activity with the activity's own request and result
        // codes.
        fileSelector.startActivity(mActivity, mActivity.RequestFileCode, mActivity.ResultFileCode);
    }

    private void onActionClick() {
        if (!TextUtils.isEmpty(mActivity.binding.etTitle.getText())) {
            String title = mActivity.binding.etTitle.getText().toString();
            if (!TextUtils.isEmpty(mActivity.binding.etContent.getText())) {
                String content = mActivity.binding.etContent.getText().toString();
                // An empty id means initView loaded no existing record, so a new one is created;
                // the id is passed in both branches.
                if (TextUtils.isEmpty(mActivity.id)) {
                    mActivity.getPresenter().create(mActivity, title, content, mActivity.id);
                } else {
                    mActivity.getPresenter().update(mActivity, title, content, mActivity.id);
                }
            } else {
                showMessage("请输入内容");
            }
        } else {
            showMessage("请输入标题");
        }
    }

    public void showMessage(String message) {
        // The toast is skipped when the activity is gone or finishing, and also when the message
        // is null or empty, which covers exceptions that carry no message.
        if (mActivity != null && !mActivity.isFinishing() && !TextUtils.isEmpty(message)) {
            AlertUtil.showDeftToast(mActivity, message);
        }
    }

    public void showLoading() {
        loadingDialog = new MaterialDialog.Builder(mActivity)
                .iconRes(R.mipmap.icon_tip)
                .limitIconToDefaultSize()
                .title("请稍后")
                .content("正在创建请售后")
                .progress(true, 0)
                .progressIndeterminateStyle(false)
                .negativeText("取消")
                .show();
    }

    /**
     * Does nothing if showLoading was never called; otherwise dismisses the last dialog it built.
     */
    public void cancel() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void processFinish(BaseInfo<Boolean> result) {
        // Only a true result publishes 1 to PromterBeanObservable and closes the screen; a false
        // result leaves the form open.
        if (result.getData()) {
            PromterBeanObservable.getInstance().update(1);
            mActivity.finish();
        }
    }

    public void processDocFile(File file) {
        // The try-with-resources closes the stream on success and on failure; all text
        // WordExtractor pulls from the stream replaces the content field.
        try (FileInputStream inputStream = new FileInputStream(file)) {
            WordExtractor wordExtractor = new WordExtractor();
            String str = wordExtractor.extractText(inputStream);
            mActivity.binding.etContent.setText(str);
        } catch (Exception e) {
            showMessage(e.getMessage());
        }
    }

    public void processTxtFile(File file) {
        try {
            FileInputStream instream = new FileInputStream(file);
            String str = "";
            InputStreamReader inputreader = new InputStreamReader(instream, "UTF-8");
            BufferedReader buffreader = new BufferedReader(inputreader);
            String line = "";
            // The file is read as UTF-8 one line at a time; readLine strips the line breaks and
            // each line is appended to one string before it replaces the content field.
            while ((line = buffreader.readLine()) != null) {
                str = str + line;
            }
            instream.close();
            mActivity.binding.etContent.setText(str);
        } catch (Exception e) {
        }
    }
}
