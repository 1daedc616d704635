/*
 * Runs the floating prompter: at creation the service subscribes to FloatObservable and starts a
 * repeating timer. Each published PrompterBean rebuilds the floating window through
 * FloatCircleWinManager, fills it with that script and shows it, and the timer then scrolls it.
 * onDestroy unsubscribes and stops the timer, undoing what onCreate set up.
 */
package com.sylevia.teleprompter.main.ui.flow;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import cn.wu.net.model.PrompterBean;

import com.sylevia.teleprompter.R;
import com.sylevia.teleprompter.util.RxTimerUtil;

import java.util.Observable;
import java.util.Observer;

/**
 * Service that shows the floating teleprompter window and scrolls it on a timer.
 */
public class FloatWindowService extends Service implements Observer {
    private Notification notification;
    public String notificationId = "serviceid";
    public String notificationName = "WindowHandleService";
    public NotificationManager notificationManager = null;
    public FloatCircleWinManager floatWinManager;
    /**
     * Read once, when onCreate starts the timer, so changing it later doesn't alter the pace of a
     * running service.
     */
    public static long SCROLL_SPEED_MILLSECONDS = 100;
    private Runnable scrollTimer;

    @Override
    public void onCreate() {
        super.onCreate();
        FloatObservable.getInstance().addObserver(this);
        notification = getNotification();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Notification channels exist from Android O; on those versions the notification built
        // below names this channel's id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(notificationId,
                    notificationName, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // startForeground posts the notification under id 1, and stopForeground(true) right after
        // leaves the foreground state and removes that notification.
        startForeground(1, notification);
        stopForeground(true);
        // Every 100 ms, calls scroll once a window manager exists. Nothing scrolls before the
        // first update arrives. onDestroy stops it.
        scrollTimer = RxTimerUtil.interval(SCROLL_SPEED_MILLSECONDS, new RxTimerUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                if (floatWinManager != null) {
                    floatWinManager.scroll();
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        FloatObservable.getInstance().deleteObserver(this);
        RxTimerUtil.cancel(scrollTimer);
        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service if its process is killed, calling
        // this again with a null intent.
        return START_STICKY;
    }

    private Notification getNotification() {
        Notification.Builder builder = new Notification.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("提词器")
                .setContentText("提词器");
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            builder.setChannelId(notificationId);
        }
        return builder.build();

    }

    /**
     * Each call rebuilds window and panel, so the previous window is hidden and the new script
     * starts from a fresh view.
     */
    public void FloatWindowsShow(PrompterBean bean) {
        floatWinManager = FloatCircleWinManager.getInstance();
        floatWinManager.initView(getApplicationContext());
        floatWinManager.setData(bean);
        floatWinManager.floatWindow.show();
    }

    @Override
    public void update(Observable o, Object arg) {
        // Only events from FloatObservable are handled, and their argument is cast to a
        // PrompterBean.
        if (o instanceof FloatObservable) {
            FloatWindowsShow((PrompterBean) arg);
        }
    }
}
