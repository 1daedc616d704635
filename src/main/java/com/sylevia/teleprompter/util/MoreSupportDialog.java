/*
 * Shows a dialog built from dialog_more_support that lists the given image resource ids in a grid,
 * with a close icon that dismisses it. The ids are loaded into cells by MoreSupportAdapter.
 */
package com.sylevia.teleprompter.util;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylevia.teleprompter.R;
import com.sylevia.teleprompter.util.dialog.MoreSupportAdapter;
import com.xuexiang.xui.widget.dialog.BaseDialog;

import java.util.List;

public class MoreSupportDialog extends BaseDialog {

    private RecyclerView rvContent;

    public MoreSupportDialog(Context context, List<Integer> imgUrls) {
        super(context, R.layout.dialog_more_support);
        initViews(context, imgUrls);
    }


    private void initViews(Context context, List<Integer> imgUrls) {
        rvContent = findViewById(R.id.rv_content);
        // Four columns per row, so eight ids fill two rows and nine ids start a third row.
        rvContent.setLayoutManager(new GridLayoutManager(context, 4));
        MoreSupportAdapter mAdapter = new MoreSupportAdapter(context);
        rvContent.setAdapter(mAdapter);
        mAdapter.addItems(imgUrls);


        findViewById(R.id.iv_close).setOnClickListener(view -> {
            dismiss();
        });
    }
}
