/*
 * Draws a link as blue underlined text and, on tap, builds the page address from a fixed path plus
 * the app name and starts Wwwww with it; AgreementDialog places one instance over each bracketed
 * title.
 */
package com.my.phone.finder.privacy;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.my.phone.finder.Wwwww;
import com.obroro.whistle.find.phone.R;

/**
 * Clickable span that opens the user agreement (isUserAgreement true) or the privacy policy
 * (false) in Wwwww. It passes the page URL and title as EXTRA_URL and EXTRA_TITLE.
 */
public class ClickText extends ClickableSpan {

    /**
     * Kept for the span's whole life and used both to read the app name and to start the activity,
     * so the constructor's context launches the page, not the tapped view's.
     */
    private Context context;
    boolean isUserAgreement=false;
    public ClickText(Context context,boolean isUserAgreement){
        this.context = context;
        this.isUserAgreement=isUserAgreement;
    }

    //链接文字显示为蓝色并带下划线
    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // super applies the paint's link color and underline; the color is then replaced with
        // fixed blue whatever link color the TextView has.
        super.updateDrawState(ds);
        ds.setColor(Color.BLUE);
        ds.setUnderlineText(true);
    }

    //点击文字跳转到对应页面
    @Override
    public void onClick(@NonNull View v) {
        if (isUserAgreement){
            // The address is rebuilt on every tap from the app name resource.
            final String userAgreement = "http://policy.example/game/ysxy/yhxy.html?appname="+ context.getString(R.string.app_name)
                    +"&company=示例企业";
            Bundle bundle = new Bundle();
            bundle.putString("EXTRA_URL", userAgreement);
            bundle.putString("EXTRA_TITLE", "用户协议");
            Intent intent = new Intent();
            intent.putExtras(bundle);
            intent.setClass(context, Wwwww.class);
            context.startActivity(intent);
        }else {
            final String privacyPolicy = "http://policy.example/game/ysxy/yszc.html?appname="+ context.getString(R.string.app_name)
                    +"&company=示例企业";
            Bundle bundle = new Bundle();
            bundle.putString("EXTRA_URL", privacyPolicy);
            bundle.putString("EXTRA_TITLE", "隐私政策");
            Intent intent = new Intent();
            intent.putExtras(bundle);
            intent.setClass(context, Wwwww.class);
            context.startActivity(intent);
        }


    }
}
