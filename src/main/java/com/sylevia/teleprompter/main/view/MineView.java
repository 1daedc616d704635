/*
 * Fills the profile tab of MineFragment with a fixed menu list, a default logo avatar and the VIP
 * fields. Each menu item carries an integer type code, and processOnClick turns that code into a
 * screen or a share action. Tapping the avatar asks the presenter for user info; the reply arrives
 * in showLoadUserInfo. That method switches the VIP widgets, sets the nickname and loads the head
 * image on a background thread. The loaded image is applied on the main thread.
 */
package com.sylevia.teleprompter.main.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.wu.net.model.UserInfo;

import com.bumptech.glide.Glide;
import com.sylevia.common.mine.ui.PayActivity;
import com.sylevia.common.mine.ui.SettingActivity;
import com.sylevia.share.ThirdUtil;
import com.sylevia.teleprompter.R;
import com.sylevia.teleprompter.main.model.MineInfo;
import com.sylevia.teleprompter.main.ui.ParseVideoListActivity;
import com.sylevia.teleprompter.main.ui.ScriptRecordActivity;
import com.sylevia.teleprompter.main.ui.adapter.MineAdapter;
import com.sylevia.teleprompter.main.ui.fragment.MineFragment;
import com.wkq.base.frame.mosby.delegate.MvpView;
import com.wu.common.adapter.DataBindingAdapter;
import com.wu.common.ui.WebActivity;
import com.wu.common.utils.AppUtil;
import com.wu.common.utils.ThirdConstant;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MineView implements MvpView {

    /**
     * Its binding, activity and presenter are used in every handler, so getActivity() must be
     * non-null when a click fires.
     */
    MineFragment mFragment;

    public MineView(MineFragment mineFragment) {
        mFragment = mineFragment;
    }

    /**
     * Starts with the logo avatar at radius scale 0.1 and the VIP level hidden, until
     * showLoadUserInfo supplies real data.
     */
    public void initView() {
        initItem();
        mFragment.binding.ivIcon.getBigCircleImageView().setImageResource(R.mipmap.logo);
        mFragment.binding.ivIcon.setRadiusScale(0.1f);
        mFragment.binding.vipLevel.setVisibility(View.GONE);
        mFragment.binding.ivIcon.setBorderWidth(10);
        mFragment.binding.ivIcon.setBorderColor(R.color.white);
        mFragment.binding.ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The result comes back through showLoadUserInfo.
                mFragment.getPresenter().getUSerInfo(mFragment.getActivity());
            }
        });

        mFragment.binding.xufei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PayActivity.startActivity(mFragment.getActivity());
            }
        });
    }

    /**
     * List order is display order. Each type code given here needs a matching case in
     * processOnClick, or a tap on that item does nothing.
     */
    private void initItem() {
        MineAdapter adapter = new MineAdapter(mFragment.getActivity());
        mFragment.binding.rvContent.setLayoutManager(new LinearLayoutManager(mFragment.getActivity()));
        mFragment.binding.rvContent.setAdapter(adapter);
        List<MineInfo> list = new ArrayList<>();
        list.add(new MineInfo("我的台词", 22));
        list.add(new MineInfo("去水印记录", 23));
        list.add(new MineInfo("分享", 19));
        list.add(new MineInfo("联系客服", 21));
        list.add(new MineInfo("隐私政策", 17));
        list.add(new MineInfo("用户协议", 18));
        list.add(new MineInfo("设置", 20));
        adapter.addItems(list);

        adapter.setOnViewClickListener(new DataBindingAdapter.OnAdapterViewClickListener<MineInfo>() {
            @Override
            public void onViewClick(View view, MineInfo info) {
                processOnClick(view, info);
            }
        });
    }


    /**
     * Each code from 17 to 23 triggers one action; any other code falls through to default and is
     * ignored.
     */
    private void processOnClick(View view, MineInfo info) {
        switch (info.getType()) {
            case 17:
                WebActivity.startActivity(mFragment.getActivity(), "隐私政策", AppUtil.getYSZC(mFragment.getActivity()));
                break;
            case 18:
                WebActivity.startActivity(mFragment.getActivity(), "用户协议", AppUtil.getYHXY(mFragment.getActivity()));
                break;
            case 20:
                SettingActivity.startActivity(mFragment.getActivity());
                break;
            case 22:
                ScriptRecordActivity.startActivity(mFragment.getActivity());
                break;
            case 23:
                //处理去水印记录
                ParseVideoListActivity.startActivity(mFragment.getActivity());
                break;
            case 21:
                WebActivity.startActivity(mFragment.getActivity(), "联系我们", ThirdConstant.LXWM);
                break;
            case 19:

                //分享
                Bitmap bmp = BitmapFactory.decodeResource(mFragment.getActivity().getResources(), R.mipmap.ic_launcher);
                ThirdUtil.shareWechat(mFragment.getActivity(), ThirdConstant.SHARE_APP, AppUtil.getAppName(mFragment.getActivity()), "欢迎使用", bmp);
                break;
            default:
                break;
        }
    }

    /**
     * userInfo must be non-null. Only is_vip == 1 counts as VIP; any other value hides the end
     * time and VIP level and gives the button the other label. The button is visible in both
     * cases.
     */
    public void showLoadUserInfo(UserInfo userInfo) {
        if (userInfo.getIs_vip()==1) {
            mFragment.binding.ivIcon.getSmallCircleImageView().setImageResource(R.mipmap.vip_tiny);
            // A larger radius scale than the 0.1 set in initView, used when the VIP badge is
            // shown.
            mFragment.binding.ivIcon.setRadiusScale(0.25f);
            mFragment.binding.xufei.setVisibility(View.VISIBLE);
            mFragment.binding.xufei.setText("续费");
            mFragment.binding.endTime.setVisibility(View.VISIBLE);
            mFragment.binding.endTime.setText(userInfo.getVip_time());
            mFragment.binding.vipLevel.setVisibility(View.VISIBLE);
        } else {
            mFragment.binding.endTime.setVisibility(View.GONE);
            mFragment.binding.xufei.setVisibility(View.VISIBLE);
            mFragment.binding.xufei.setText("充值");
            mFragment.binding.vipLevel.setVisibility(View.GONE);
        }
        mFragment.binding.versionDesSetting.setText(userInfo.getNickname());
        processLoginInfo(userInfo.getHeadimgurl());
    }

    /**
     * Glide's submit().get() blocks until the image is loaded, so the work runs on the io
     * scheduler; the view is only touched in onNext on the main thread. A null or zero-byte bitmap
     * goes to onError, which does nothing, so the current avatar stays.
     */
    private void processLoginInfo(String headimgurl) {
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                Bitmap bitmap = Glide
                        .with(mFragment)
                        .asBitmap()
                        .load(headimgurl)
                        .submit()
                        .get();
                if (bitmap == null || bitmap.getByteCount() == 0) {
                    emitter.onError(new Throwable("图片获取异常"));
                } else {
                    emitter.onNext(bitmap);
                }

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Bitmap>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Bitmap bitmap) {

                        mFragment.binding.ivIcon.getBigCircleImageView().setImageBitmap(bitmap);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
