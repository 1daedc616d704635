package com.sylevia.teleprompter;

import android.app.Application;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Root$$app;
import com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi;

import java.util.HashMap;
import java.util.Map;

import com.wu.common.ui.FinishAllActivity;

import cn.wu.net.utils.NetUtil;

/**
 * Sets up what the modules need: the network layer's application and ARouter.
 */
public class TeleprompterApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        NetUtil.init(this);
        FinishAllActivity.watch(this);
        registerRoutes(new ARouter$$Root$$arouterapi(), new ARouter$$Root$$app());
        ARouter.init(this);
    }

    /**
     * ARouter finds its route roots by scanning the installed dex files; where that finds none, the
     * groups are loaded here first. Must run before ARouter.init, which looks up the interceptor
     * service once.
     */
    private static void registerRoutes(IRouteRoot... roots) {
        Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
        for (IRouteRoot root : roots) {
            root.loadInto(groups);
        }
        try {
            for (Map.Entry<String, Class<? extends IRouteGroup>> e : groups.entrySet()) {
                LogisticsCenter.addRouteGroupDynamic(e.getKey(), e.getValue().getConstructor().newInstance());
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("ARouter route registration failed", e);
        }
    }
}
