/*
 * Exercises ParseVideoActivity opened with a parse result whose cover and video URLs point at the
 * local server from WatermarkTest.pages(). It covers saving, the history list and sharing.
 * openResult builds the result from lenient JSON and starts the activity with it under the info
 * extra; stopPages closes the server after each test. The assertions expect each served body to be
 * its own path, for example /v.mp4. Saved video is read from ShadowContentResolver output streams
 * registered for the MediaStore video URI, and the history from the Room database reached through
 * RoomUtil.
 */
package com.sylevia.teleprompter;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;
import com.sylevia.teleprompter.main.ui.ParseVideoActivity;
import com.sylevia.teleprompter.main.ui.ParseVideoListActivity;
import com.sylevia.teleprompter.room.RoomUtil;
import com.sylevia.teleprompter.room.info.ParseVideoInfo;
import com.wu.common.utils.ThirdConstant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import cn.wu.net.model.VideoParseInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ParseVideoTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer pages;
    private ParseVideoActivity activity;

    @Before
    public void openResult() throws Exception {
        pages = WatermarkTest.pages();
        String base = "http://127.0.0.1:" + pages.getAddress().getPort();
        // Gson's fromJson accepts single quotes and unquoted keys. The url ends in /v/abc, and abc
        // becomes the name of the saved and shared file.
        VideoParseInfo info = new Gson().fromJson("{title:'猫',cover_url:'" + base + "/c.jpg',video_url:'" + base
                + "/v.mp4',url:'" + base + "/v/abc'}", VideoParseInfo.class);
        activity = Robolectric.buildActivity(ParseVideoActivity.class,
                new Intent(app, ParseVideoActivity.class).putExtra("info", info)).setup().get();
    }

    @After
    public void stopPages() {
        pages.stop(0);
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** 保存 asks the file permission, downloads cover and video, saves to Movies, records the history, says 保存成功; the history lists, opens and deletes it. */
    @Test
    public void saveThenHistory() throws Exception {
        assertEquals("猫", text(activity.getWindow().getDecorView(), R.id.tv_title));
        ShadowContentResolver store = shadowOf(app.getContentResolver());
        ByteArrayOutputStream album = new ByteArrayOutputStream();
        // Anything written to this MediaStore URI collects in album. The first insert is expected
        // to get id 1.
        store.registerOutputStream(Uri.parse("content://media/external_primary/video/media/1"), album);

        activity.findViewById(R.id.rl_down).performClick();
        // rl_down asks for the file permissions with request code 111. They are granted in the
        // shadow app before the result arrives, and new int[2] is two zeros, which is
        // PERMISSION_GRANTED.
        assertEquals(111, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(app).grantPermissions(ThirdConstant.permissionsFile);
        activity.onRequestPermissionsResult(111, ThirdConstant.permissionsFile, new int[2]);
        waitFor("保存成功", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("/v.mp4", album.toString());
        // The first insert places the video under the Movies relative path.
        assertEquals(Environment.DIRECTORY_MOVIES, store.getInsertStatements().get(0).getContentValues()
                .getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        // RoomUtil hands out one shared instance.
        assertSame(RoomUtil.getInstance(app), RoomUtil.getInstance(app));
        List<ParseVideoInfo> rows = RoomUtil.getInstance(app).videoInfoDao().queryAll();
        assertEquals(1, rows.size());
        ParseVideoInfo row = rows.get(0);
        String saved = row.getVideoPath();
        assertTrue(saved, saved.contains("/Movies/abc"));
        // The cover is saved to a local file whose bytes are the served cover body.
        assertEquals("/c.jpg", new String(Files.readAllBytes(new File(row.getCover_url()).toPath())));

        ParseVideoListActivity history = Robolectric.buildActivity(ParseVideoListActivity.class).setup().get();
        // Lets the list's load run before the first card is read.
        ShadowLooper.idleMainLooper();
        View card = ((RecyclerView) history.findViewById(R.id.rv_content)).getChildAt(0);
        assertEquals("猫", text(card, R.id.tv_title));
        // createTime is in seconds and is multiplied to milliseconds before formatting with the
        // pattern the card is expected to show.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(row.getCreateTime() * 1000L)), text(card, R.id.tv_time));
        card.findViewById(R.id.cv_root).performClick();
        Intent open = nextStarted(history);
        assertEquals(ParseVideoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(saved, ((VideoParseInfo) open.getSerializableExtra("info")).getVideoPath());
        card.findViewById(R.id.bt_delete).performClick();
        // Deleting the only row shows the empty view and leaves the table empty.
        assertEquals(View.VISIBLE, history.findViewById(R.id.empty).getVisibility());
        assertTrue(RoomUtil.getInstance(app).videoInfoDao().queryAll().isEmpty());
    }

    /** Shares: 分享 opens the "分享文件" chooser on a FileProvider uri; 抖音 without Douyin says 请安装抖音, with it sends to Douyin; 保存 after them saves the served video. */
    @Test
    public void shareToFileAndDouyin() throws Exception {
        // Granted up front, so share, Douyin and save proceed without a permission request.
        shadowOf(app).grantPermissions(ThirdConstant.permissionsFile);
        activity.findViewById(R.id.rl_share).performClick();
        Intent[] started = new Intent[1];
        waitFor("the chooser", () -> (started[0] = nextStarted(activity)) != null);
        assertEquals(Intent.ACTION_CHOOSER, started[0].getAction());
        assertEquals("分享文件", started[0].getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        // The chooser wraps an EXTRA_INTENT whose stream is a FileProvider URI for abc.mp4 under
        // the cache path.
        Uri file = ((Intent) started[0].getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.sylevia.teleprompter.fileProvider/cache/abc.mp4", file.toString());

        activity.findViewById(R.id.ll_dy).performClick();
        waitFor("请安装抖音", () -> "请安装抖音".equals(ShadowToast.getTextOfLatestToast()));
        // Once the aweme package is installed, the same click sends an intent restricted to that
        // package.
        PackageInfo douyin = new PackageInfo();
        douyin.packageName = "com.ss.android.ugc.aweme";
        shadowOf(app.getPackageManager()).installPackage(douyin);
        activity.findViewById(R.id.ll_dy).performClick();
        Intent send = nextStarted(activity);
        assertEquals(douyin.packageName, send.getPackage());
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString()
                .startsWith("content://com.sylevia.teleprompter.fileProvider/external_files/newMedia/"));

        ByteArrayOutputStream album = new ByteArrayOutputStream();
        // A fresh stream for the second save, which must still write the served video after
        // sharing.
        shadowOf(app.getContentResolver()).registerOutputStream(Uri.parse("content://media/external_primary/video/media/1"), album);
        activity.findViewById(R.id.rl_down).performClick();
        waitFor("保存成功", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("/v.mp4", album.toString());
    }
}
