/*
 * Shows the service agreement and privacy policy screen as one of two panels: a text panel with a
 * tappable blue link, or a web panel that loads a bundled privacy HTML page.
 * AppCache.showServiceAgreement picks the starting panel, and tapping the link switches to the web
 * panel. Back returns to the text panel when that was the starting view, and otherwise closes the
 * screen. Agreeing stores isStart false and isAgree true and opens Login_Password or Login
 * according to AppCache.passwordLogin. Refusing stores the opposite flags, finishes every
 * collected activity and exits the app.
 */
package com.telbeno.miviza.base;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.miviza.basiclib.base.ActivityCollector;
import com.miviza.basiclib.base.AppCache;
import com.miviza.basiclib.base.BaseActivity;
import com.miviza.basiclib.tool.AppUtil;
import com.miviza.basiclib.tool.SpUtils;
import com.telbeno.miviza.Login;
import com.telbeno.miviza.Login_Password;
import com.telbeno.miviza.R;

public class ServicePrivacy extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.server_content)
    TextView service_content;
    @BindView(R.id.agreement)
    TextView agreement;
    @BindView(R.id.no_use)
    TextView no_use;
    Intent intent;
    @BindView(R.id.image_back)
    ImageView imageback;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.service_all)
    LinearLayout service_all;
    @BindView(R.id.service_web)
    WebView service_web;
    @BindView(R.id.service_web_all)
    RelativeLayout service_web_all;

    /**
     * LinkMovementMethod routes taps on the spanned range here, and each tap switches to the web
     * panel.
     */
    class PrivacyClickSpan extends ClickableSpan implements View.OnClickListener {
        private final View.OnClickListener clickListener;

        public PrivacyClickSpan(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public void onClick(View v) {
            showWebPage(false);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Keeps ClickableSpan's default link styling.
            super.updateDrawState(ds);
        }
    }

    @Override
    public void initViews() {
        service_content.setOnClickListener(this);
        no_use.setOnClickListener(this);
        agreement.setOnClickListener(this);
        imageback.setOnClickListener(this);
        service_content.setText(buildPrivacyText());
        title_tv.setText("服务协议和隐私政策");
        // Without a LinkMovementMethod, the ClickableSpan would never receive taps and the link
        // would be inert.
        service_content.setMovementMethod(LinkMovementMethod.getInstance());
        // true starts on the text panel; false goes straight to the web panel.
        showWebPage(AppCache.showServiceAgreement);
    }

    private SpannableString buildPrivacyText() {
        final String text = "请你务必审填阅读、充分理解”服务协议“和”隐私政策“各条款，包括但不限于：为了向你提供即时通讯、内容分享等服务，我们需要收集你的设备信息、操作日志等个人信息。你可以在”设置“中查看、变更、删除个人信息并管理你的授权。\n" +
                "你可阅读《服务协议》和《隐私政策》了解详细信息。如你同意，请点击”同意“开始接受我们的服务。";
        // The phrase must appear verbatim in the text, because indexOf would return -1 and setSpan
        // would then throw.
        final int linkStart = text.indexOf("《服务协议》和《隐私政策》");
        // The phrase is 13 characters long (6, then 1, then 6), so linkEnd = linkStart + 13.
        final int linkEnd = linkStart + "《服务协议》和《隐私政策》".length();
        SpannableString spannableString = new SpannableString(text);
        PrivacyClickSpan privacyClickSpan = new PrivacyClickSpan(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Both spans cover the same range, and EXCLUSIVE_EXCLUSIVE keeps text inserted at either
        // edge outside them.
        spannableString.setSpan(privacyClickSpan, linkStart, linkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.BLUE);
        spannableString.setSpan(span, linkStart, linkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public int getLayoutId() {
        return R.layout.service_privacy;
    }

    @Override
    public void onClick(View v) {
        // Taps on service_content outside the link reach default and do nothing; the link itself
        // is handled by the span.
        switch (v.getId()) {
            case R.id.no_use:
                SpUtils.putBoolean("isStart", true);
                SpUtils.putBoolean("isAgree", false);
                // Every collected activity is finished first, then AppUtil.exit ends the app.
                ActivityCollector.finishAll();
                AppUtil.exit(this);
                break;
            case R.id.agreement:
                SpUtils.putBoolean("isStart", false);
                SpUtils.putBoolean("isAgree", true);
                if (AppCache.passwordLogin) {
                    intent = new Intent(this, Login_Password.class);
                } else {
                    intent = new Intent(this, Login.class);
                }
                startActivity(intent);
                // Finishing here keeps back from returning to the agreement screen after login
                // opens.
                finish();
                break;
                case R.id.image_back:
                    // Mirrors the starting panel: if the text panel was shown first, back just
                    // swaps panels; otherwise it closes the screen.
                    if (AppCache.showServiceAgreement) {
                        service_web_all.setVisibility(View.INVISIBLE);
                        service_all.setVisibility(View.VISIBLE);
                    } else {
                        finish();
                    }
                break;

            default:
                break;
        }
    }

    /**
     * true shows the text panel; false shows the web panel and loads the bundled page. INVISIBLE
     * rather than GONE keeps both panels laid out while one is hidden.
     */
    private void showWebPage(boolean markdown) {
        if (markdown) {
            service_web_all.setVisibility(View.INVISIBLE);
            service_all.setVisibility(View.VISIBLE);
        } else {
            service_web_all.setVisibility(View.VISIBLE);
            service_all.setVisibility(View.INVISIBLE);
            service_web.loadUrl("file:///android_asset/bbfz_privacy.html");
            service_web.getSettings().setJavaScriptEnabled(true);
            service_web.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            service_web.getSettings().setLoadWithOverviewMode(true);
        }
    }
}
