/*
 * Runs the script screens end to end in Robolectric against the local ApiServer. Each test signs a
 * user in, builds the activities and clicks their views. It then runs the main looper until the
 * network answers are handled, and checks both the screen text and the scripts the server holds.
 * The list helpers lay the RecyclerView out by hand and read only its first row, so callers wait
 * until a row exists.
 */
package com.sylevia.teleprompter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.sylevia.teleprompter.main.ui.MainActivity;
import com.sylevia.teleprompter.main.ui.PublishActivity;
import com.sylevia.teleprompter.main.ui.ScriptRecordActivity;
import com.sylevia.teleprompter.util.PromterBeanObservable;
import com.wkq.file.ui.FilePickerActivity;
import com.wkq.file.util.FilePickerResult;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import cn.wu.net.model.PrompterBean;
import cn.wu.net.retrofit.NetWorkUtil;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ScriptsTest extends AppTest {

    @After
    public void dropObservers() {
        // PromterBeanObservable is a process-wide singleton. Without this, observers added during
        // one test would stay attached and be notified in later tests.
        PromterBeanObservable.getInstance().deleteObservers();
    }

    private static RecyclerView list(Activity a) {
        RecyclerView rv = a.findViewById(R.id.rv_content);
        // Measuring and laying out by hand makes the RecyclerView create and bind its rows now.
        // That way getChildCount and getChildAt match the current adapter without waiting for a
        // layout pass. It is redone on every call because the data may have changed since.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        return rv;
    }

    private static String row(Activity a, int id) {
        // getChildAt(0) is null on an empty list, so this only works once a row is shown.
        return ((TextView) list(a).getChildAt(0).findViewById(id)).getText().toString();
    }

    private static void confirmDelete(Activity a) {
        // Deletes the first row through its confirmation dialog. The request itself answers later,
        // so callers wait for the screen to change.
        list(a).getChildAt(0).findViewById(R.id.iv_delete).performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否删除", ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static PublishActivity publish(Intent i) {
        // setup() runs create, start, resume and visible, so the screen is ready to click.
        return Robolectric.buildActivity(PublishActivity.class, i).setup().get();
    }

    private static void save(PublishActivity p, String toast) throws InterruptedException {
        // The save request runs off the main thread, so success or failure shows only in the toast
        // text it leaves.
        p.findViewById(R.id.tv_complete).performClick();
        waitFor(toast, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Create (an empty title or content shows its hint and sends nothing), edit and delete a script on the home tab against the stand-in. */
    @Test
    public void createEditDeleteOnHomeList() throws Exception {
        // Signing in before MainActivity starts makes the scripts it loads and creates belong to
        // writer on the server.
        signIn("writer");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("empty list", () -> main.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.tv_create).performClick();
        PublishActivity p = publish(nextStarted(main));
        assertEquals("创建台词", ((TextView) p.findViewById(R.id.tv_title)).getText().toString());
        // An empty title, then an empty content, each gives its toast at once. No request is sent
        // and the screen stays open.
        p.findViewById(R.id.tv_complete).performClick();
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((TextView) p.findViewById(R.id.et_title)).setText("开场");
        p.findViewById(R.id.tv_complete).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((TextView) p.findViewById(R.id.et_content)).setText("大家好呀");
        // The counter counts characters: 大家好呀 has 4.
        assertEquals("4 字", ((TextView) p.findViewById(R.id.tv_content_count)).getText().toString());
        save(p, "创建完成");
        assertTrue(p.isFinishing());
        assertEquals(1, server.getScripts("writer").size());
        waitFor("new row", () -> list(main).getChildCount() == 1);
        assertEquals("开场", row(main, R.id.tv_title));
        // The row reports the 4 characters together with an estimate of about 2 seconds for them.
        assertEquals("4字 约2秒", row(main, R.id.tv_count));

        list(main).getChildAt(0).findViewById(R.id.iv_edit).performClick();
        // The edit icon reopens the screen with the saved title filled in. Saving then sends an
        // update, whose toast is 更新完成.
        p = publish(nextStarted(main));
        assertEquals("开场", ((TextView) p.findViewById(R.id.et_title)).getText().toString());
        ((TextView) p.findViewById(R.id.et_content)).setText("再见");
        save(p, "更新完成");
        waitFor("updated row", () -> "再见".equals(row(main, R.id.tv_content)));

        confirmDelete(main);
        waitFor("empty view", () -> main.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        assertTrue(server.getScripts("writer").isEmpty());
    }

    /** Import: a .txt picked in the file picker fills the content; an unreadable doc and a failed save show their messages and keep the edits. */
    @Test
    public void importFromPickerAndFailures() throws Exception {
        signIn("importer");
        // speech.txt is the file the picker is expected to offer. x.txt sits in the dot folder
        // .cache, yet the picker list must still hold a single entry.
        File txt = new File(Environment.getExternalStorageDirectory(), "docs/speech.txt");
        txt.getParentFile().mkdirs();
        Files.write(txt.toPath(), "第一行\n第二行".getBytes(StandardCharsets.UTF_8));
        File hidden = new File(Environment.getExternalStorageDirectory(), ".cache/x.txt");
        hidden.getParentFile().mkdirs();
        hidden.createNewFile();
        // Id 99 is not among this user's scripts on the server. The screen opens in edit mode, and
        // the final save fails with 台词不存在.
        PrompterBean gone = new Gson().fromJson("{\"id\":\"99\",\"title\":\"旧\",\"content\":\"旧稿\",\"user_id\":\"7\"}", PrompterBean.class);
        PublishActivity p = publish(new Intent().putExtra("bean", gone));

        p.findViewById(R.id.tv_doc).performClick();
        // The import button starts the picker for result. Its Intent is replayed into
        // FilePickerActivity by hand, and the picker's result code and Intent are passed back with
        // receiveResult.
        ShadowActivity.IntentForResult req = shadowOf(p).getNextStartedActivityForResult();
        FilePickerActivity picker = Robolectric.buildActivity(FilePickerActivity.class, req.intent).setup().get();
        ListView lv = picker.findViewById(com.wkq.file.R.id.lv_files);
        waitFor("picker list", () -> lv.getCount() == 1);
        shadowOf(lv).performItemClick(0);
        assertTrue(picker.isFinishing());
        shadowOf(p).receiveResult(req.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The two lines arrive joined without the line break, giving 6 characters.
        assertEquals("第一行第二行", ((TextView) p.findViewById(R.id.et_content)).getText().toString());
        assertEquals("6 字", ((TextView) p.findViewById(R.id.tv_content_count)).getText().toString());

        File doc = new File(p.getCacheDir(), "bad.doc");
        Files.write(doc.toPath(), "not a word file".getBytes(StandardCharsets.UTF_8));
        // ResultFileCode is the request code the screen handles for picked files. Here the result
        // is built directly around a .doc that holds plain text.
        shadowOf(p).receiveResult(req.intent, p.ResultFileCode,
                new Intent().putExtra("result", new FilePickerResult(Collections.singletonList(doc))));
        // The parser's error message becomes the toast, and the imported content is kept.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Unable to read entire header"));
        assertEquals("第一行第二行", ((TextView) p.findViewById(R.id.et_content)).getText().toString());

        save(p, "台词不存在");
        // A failed save leaves the screen open, so the edits are not lost.
        assertFalse(p.isFinishing());
    }

    /** 我的台词: a delete there (after confirming) also refreshes the home list through PromterBeanObservable. */
    @Test
    public void scriptRecordDeleteRefreshesHome() throws Exception {
        signIn("keeper");
        // Creates the script straight through the network client, so both lists start with one
        // row.
        NetWorkUtil.create().create(RequestBody.create(MediaType.parse("application/json"),
                "{\"title\":\"台词\",\"content\":\"内容\"}")).blockingFirst();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("home row", () -> list(main).getChildCount() == 1);
        ScriptRecordActivity rec = Robolectric.buildActivity(ScriptRecordActivity.class).setup().get();
        waitFor("record row", () -> list(rec).getChildCount() == 1);

        confirmDelete(rec);
        waitFor("record empty", () -> rec.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        // The delete happened in ScriptRecordActivity. The home list can only empty if that change
        // reaches MainActivity.
        waitFor("home refreshed", () -> main.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
    }
}
