/*
 * Builds a non-cancelable consent dialog whose message joins plain text with two tappable document
 * titles, and reports the user's answer to an OnBtnClickListener. init prepares the builder and
 * view, and show creates and displays the dialog, so show must be called after construction and
 * setOkClick before the user answers. The accept button dismisses and reports acceptance. The
 * decline button dismisses and opens UnJoinDialog with this object as its UnJoin, and that
 * dialog's answer is forwarded unchanged through onOkClick or onUnOKClick.
 */
package com.my.phone.finder.privacy;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obroro.whistle.find.phone.R;

public class AgreementDialog implements UnJoinDialog.UnJoin{

    private AlertDialog.Builder builder;
    private View view;
    private AlertDialog mDialog = null;
    private OnBtnClickListener mClickListener = null;

    public AgreementDialog(Context context){
        init(context,null);
    }

    public AgreementDialog(Context context,String text){
        init(context,text);
    }

    private void init(Context context,String text){
        builder = new AlertDialog.Builder(context, R.style.Privacy_Dialog_Style);
        //找到布局文件
        view = LayoutInflater.from(context).inflate(R.layout.privacy_dialog, null, false);
        LinearLayout privacy_body = view.findViewById(R.id.privacy_body);
        //确定按钮
        TextView privacy_ok = view.findViewById(R.id.user_privacy_ok);
        //取消按钮
        TextView privacy_none = view.findViewById(R.id.user_privacy_none);
        //主内容
        TextView textView = view.findViewById(R.id.msg);
        TextView titleView = view.findViewById(R.id.content);
        String style_text = "欢迎使用本产品，本产品非常重视您的隐私和个人信息。在您使用本产品前，请认真阅读";
        String styleUser_text = "《用户协议》";
        String add_text = "及";
        String styleprivate = "《隐私政策》";
        //部分文字设置超链接
        SpannableString styleUser_span = new SpannableString(styleUser_text);
        SpannableString add_span = new SpannableString(add_text);
        SpannableString styleprivate_span = new SpannableString(styleprivate);

        //部分文字设置点击事件
        styleUser_span.setSpan(new ClickText(context,true), 1, styleUser_text.length()-1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Each title span covers index 1 up to length-1, leaving out the 《 and 》 marks: for the
        // six-character title that is indices 1 to 4, so only the name inside the marks is a link.
        styleprivate_span.setSpan(new ClickText(context,false), 1, styleprivate.length()-1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder builder1 = new SpannableStringBuilder(style_text);
        builder1.append(styleUser_span);
        builder1.append(add_span);
        builder1.append(styleprivate_span);
        // A non-null text is shown as a title, the body is fixed at 400dp high with 20dp margins,
        // and a sentence leading into a permission list is added; null hides the title and ends
        // with a shorter sentence.
        if (text != null){

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    dip2px(context,400F));
            int margin = dip2px(context,20F);
            params.setMargins(margin,margin,margin,margin);
            privacy_body.setLayoutParams(params);


            titleView.setText(text);
            SpannableString add_two_span = new SpannableString("您接受并同意条款后即可开始使用本产品。另外为了更好地使用产品功能，需征求您的允许，获得以下权限:");
            builder1.append(add_two_span);
        } else {
            titleView.setVisibility(View.GONE);
            SpannableString add_two_span = new SpannableString("您接受并同意条款后即可开始使用本产品。");
            builder1.append(add_two_span);
        }
        textView.setText(builder1);
        // LinkMovementMethod lets taps reach the ClickText spans, and the white highlight sets the
        // background of a pressed link.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.WHITE);
        privacy_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal comes before the callback, so the listener runs with the dialog
                // already closed; with no listener set, the tap only closes it.
                dialogDismiss();
                if (mClickListener != null){
                    mClickListener.onOkClick();
                }
            }
        });
        privacy_none.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogDismiss();
                // UnJoinDialog shows itself in its constructor, and this object is attached as its
                // listener right after, inside the same click handler.
                UnJoinDialog dialog = new UnJoinDialog(context);
                dialog.setOkClick(AgreementDialog.this);
            }
        });
    }

    @Override
    public void onOkClick() {
        // Forwards UnJoinDialog's accept answer, so the caller gets the same onOkClick it would
        // get from the first dialog.
        if (mClickListener != null){
            mClickListener.onOkClick();
        }
    }

    @Override
    public void onUnOKClick() {
        // Reached from UnJoinDialog's decline button just before that dialog ends the process.
        if (mClickListener != null){
            mClickListener.onUnOKClick();
        }
    }

    public void show(){
        // Each call creates a new dialog from the stored builder and view; window size and gravity
        // are set before show.
        mDialog = builder.setView(view).create();
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        //自定义宽高
        WindowManager.LayoutParams layoutParams = mDialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;

        mDialog.getWindow().setAttributes(layoutParams);
        mDialog.show();
    }

    /**
     * 设置监听
     */
    public AgreementDialog setOkClick(OnBtnClickListener listener){
        this.mClickListener = listener;
        return this;
    }

    /**
     * dialog隐藏
     */
    public void dialogDismiss(){
        // Setting mDialog to null makes repeat calls, and calls made before show, do nothing.
        if (mDialog != null && mDialog.isShowing()){
            mDialog.dismiss();
            mDialog = null;
        }
    }

    /**
     * 点击监听回调
     */
    public interface OnBtnClickListener {
        //ok按钮
        void onOkClick();
        //unOK按钮
        void onUnOKClick();
    }


    /**
     * dp转px
     */
    public static int dip2px(Context context, Float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // A null dp throws NullPointerException when it is unboxed here.
        float px = dp * density;
        // Adding 0.5 before truncating rounds positive values: at density 2.0, 400dp is 800 and
        // 800.5 gives 800; at density 1.33, 20dp is 26.6 and 27.1 gives 27.
        return (int)(px + 0.5F);
    }

}
