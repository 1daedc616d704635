/*
 * Fills a format string with the app name and the two link titles, then turns each title into a
 * clickable span that opens WebActivity with the matching page address from AppUtil. Agreeing
 * first records isAllow as true, then notifies AllowObservable observers with TRUE, then closes
 * only this screen. Disagreeing goes through FinishAllActivity instead and closes every tracked
 * activity.
 */
package com.wu.common.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.wu.base.util.SharedPreferencesHelper;
import com.wu.common.R;
import com.wu.common.observable.AllowObservable;
import com.wu.common.utils.AppUtil;

/**
 * Consent screen shown before first use. The text links to the privacy policy and the user
 * agreement; agreeing stores {@code isAllow} and announces it through AllowObservable, refusing
 * closes the app.
 */
public class UserTipsActivity extends AppCompatActivity {

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, UserTipsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wu_activity_user_tips);

        TextView content = findViewById(R.id.wu_tips_content);
        String privacy = getString(R.string.wu_privacy_policy);
        String agreement = getString(R.string.wu_user_agreement);
        String text = getString(R.string.wu_user_tips_content, AppUtil.getAppName(this), privacy, agreement);
        SpannableString spannable = new SpannableString(text);
        // The span covers the first occurrence of the title. For example, a title of length 8
        // found at index 40 spans characters 40 to 47, with 48 as the exclusive end.
        int privacyStart = text.indexOf(privacy);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebActivity.startActivity(UserTipsActivity.this, getString(R.string.wu_privacy_title),
                        AppUtil.getYSZC(UserTipsActivity.this));
            }
        }, privacyStart, privacyStart + privacy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Searched in the same full text. If the agreement title also occurs earlier, for instance
        // inside the app name, the span lands on that first match.
        int agreementStart = text.indexOf(agreement);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebActivity.startActivity(UserTipsActivity.this, getString(R.string.wu_agreement_title),
                        AppUtil.getYHXY(UserTipsActivity.this));
            }
        }, agreementStart, agreementStart + agreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setText(spannable);
        // Without LinkMovementMethod the TextView does not route taps to the ClickableSpans, so
        // the links would not react.
        content.setMovementMethod(LinkMovementMethod.getInstance());

        findViewById(R.id.wu_tips_agree).setOnClickListener(v -> {
            // Written before the announcement, so an observer that reads isAllow back finds it
            // set. apply updates the in-memory value at once, even though the disk write happens
            // later.
            SharedPreferencesHelper.getInstance(this).setValue("isAllow", true);
            AllowObservable.getInstance().update(Boolean.TRUE);
            finish();
        });
        // FinishAllActivity.finish does not use its argument. It finishes every tracked activity,
        // this one included.
        findViewById(R.id.wu_tips_disagree).setOnClickListener(v -> FinishAllActivity.finish(this));
    }
}
