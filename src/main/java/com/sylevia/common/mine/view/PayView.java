/*
 * Builds and drives the purchase screen for PayActivity: a three-column grid of plans filled by
 * the presenter, a pay button, and a fixed list of three benefit rows. Tapping a plan flags every
 * list entry with the same product id as selected, stores it in payVipInfo, recolors the pay
 * button and sets isPay. The pay button calls the presenter's getPayInfo only when isPay is true
 * and otherwise shows a prompt. The presenter calls back into showVipInfo and processInfo, and
 * processInfo starts the WeChat payment; PayActivity later passes the result code to
 * processPaySucess.
 */
package com.sylevia.common.mine.view;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.wu.net.model.PayInfo;
import cn.wu.net.model.PayVipInfo;

import com.sylevia.common.R;
import com.sylevia.common.mine.adapter.PayVipAdapter;
import com.sylevia.common.mine.adapter.PayVipToolAdapter;
import com.sylevia.common.mine.model.PayVipToolInfo;
import com.sylevia.common.mine.ui.PayActivity;
import com.sylevia.common.util.VipPayObservables;
import com.sylevia.share.ThirdUtil;
import com.wkq.base.frame.mosby.delegate.MvpView;
import com.wu.base.util.AlertUtil;
import com.wu.base.util.StatusBarUtil;
import com.wu.common.adapter.DataBindingAdapter;

import java.util.List;

public class PayView implements MvpView {

    PayActivity mActivity;

    public PayView(PayActivity mActivity) {
        this.mActivity = mActivity;
    }

    public void initView() {

        initToolBar();

        // vipAdapter must exist before PayActivity asks for the plan list, because showVipInfo
        // adds items to it.
        vipAdapter = new PayVipAdapter(mActivity);
        mActivity.binding.rvVip.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mActivity.binding.rvVip.setAdapter(vipAdapter);

        vipAdapter.setOnViewClickListener(new DataBindingAdapter.OnAdapterViewClickListener<PayVipInfo>() {
            @Override
            public void onViewClick(View view, PayVipInfo obj) {
                processItem(obj);
            }
        });

        mActivity.binding.btPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isPay is set in the same step that assigns payVipInfo, so the presenter never
                // receives a null plan here.
                if (isPay) {
                    mActivity.getPresenter().getPayInfo(mActivity, payVipInfo);
                } else {
                    showMessage("请选择套餐");
                }
            }
        });

        PayVipToolAdapter payVipToolAdapter = new PayVipToolAdapter(mActivity);
        mActivity.binding.rvContent.setLayoutManager(new LinearLayoutManager(mActivity));
        mActivity.binding.rvContent.setAdapter(payVipToolAdapter);

        // The benefit rows are fixed, and all three use the launcher icon.
        payVipToolAdapter.addItem(new PayVipToolInfo(R.mipmap.ic_launcher , "解锁所有识别功能" , "各种工具无限次数免费使用"));
        payVipToolAdapter.addItem(new PayVipToolInfo(R.mipmap.ic_launcher , "保存识别记录" , "历史记录永久保留"));
        payVipToolAdapter.addItem(new PayVipToolInfo(R.mipmap.ic_launcher , "更多工具升级使用" , "不定期更新更多工具,会员免费使用"));

    }

    /**
     * For a list [A, B, C], tapping B sets B to selected and A and C to unselected, and payVipInfo
     * becomes the list's own B object.
     */
    private void processItem(PayVipInfo obj) {

        for (PayVipInfo vipInfo : vipAdapter.getList()) {
            if (vipInfo.getProduct_id() == obj.getProduct_id()) {
                vipInfo.setSelect(true);
                payVipInfo = vipInfo;
            } else {
                vipInfo.setSelect(false);
            }
        }
        // Rebinding every row repaints each background from the updated flags.
        vipAdapter.notifyDataSetChanged();

        mActivity.binding.btPay.setBackgroundResource(R.drawable.shape_pay_s);
        // Once set, isPay stays true because nothing resets it.
        isPay = true;

    }

    private PayVipAdapter vipAdapter;
    /**
     * False until the first plan tap.
     */
    boolean isPay;
    PayVipInfo payVipInfo;

    private void initToolBar() {

        StatusBarUtil.setStatusBarDarkMode(mActivity);
        StatusBarUtil.setColor(mActivity, mActivity.getResources().getColor(com.wu.common.R.color.color_theme_base), 0);

        mActivity.binding.titlebar.setTitle("购买会员");
        mActivity.binding.titlebar.setBackgroundColor(mActivity.getResources().getColor(com.wu.common.R.color.color_theme_base));
        mActivity.binding.titlebar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.finish();
            }
        });

    }

    public void showMessage(String toast) {
        // No toast is shown when the activity is gone or finishing, or when the text is null or
        // empty.
        if (mActivity != null && !mActivity.isFinishing() && !TextUtils.isEmpty(toast)) {
            AlertUtil.showDeftToast(mActivity, toast);
        }
    }

    public void showVipInfo(List<PayVipInfo> data) {
        vipAdapter.addItems(data);
    }

    public void processInfo(PayInfo info) {
        // The prepay fields returned by the server are passed through unchanged; the argument
        // before the merchant id is an empty string.
        ThirdUtil.payWechat(mActivity , info.getAppId() , info.getProductId() , info.getPrepay_id() , info.getNonceStr() , info.getTimeStamp() , info.getPaySign() , "" , info.getMchId());
    }

    /**
     * Code 0 counts as success: it broadcasts true through VipPayObservables and closes the
     * screen. Code -2 counts as a user cancel and leaves the screen open. Any other code shows a
     * generic failure message.
     */
    public void processPaySucess(int errCode) {
        if (errCode == 0) {
            showMessage("支付成功");
            VipPayObservables.getInstance().update(true);
            mActivity.finish();
        } else if (errCode == -2) {
            showMessage("支付取消");
        } else {
            showMessage("支付异常");
        }

    }
}
