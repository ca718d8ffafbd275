/*
 * Second, non-cancelable dialog shown when the consent dialog is declined: its constructor builds
 * and displays it at once, and its two buttons report through a UnJoin listener that setOkClick
 * sets afterwards. Accepting closes it and calls onOkClick; declining closes it, calls onUnOKClick
 * and then ends the process.
 */
package com.my.phone.finder.privacy;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.obroro.whistle.find.phone.R;

public class UnJoinDialog {

    private UnJoin mClickListener = null;
    private AlertDialog mDialog = null;

    public UnJoinDialog(Context context){
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Privacy_Dialog_Style);
        View view = LayoutInflater.from(context).inflate(R.layout.no_join_dialog, null, false);
        final TextView ok = view.findViewById(R.id.user_privacy_ok);
        final TextView none = view.findViewById(R.id.user_privacy_none);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogDismiss();
                // With no listener set, accepting only closes the dialog.
                if (mClickListener != null) mClickListener.onOkClick();
            }
        });
        none.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogDismiss();
                if (mClickListener != null) mClickListener.onUnOKClick();
                // System.exit follows the callback, so any work the listener starts must finish
                // synchronously before the process ends.
                System.exit(0);
            }
        });
        mDialog = builder.setView(view).create();

        // Neither outside touches nor the back key can cancel the dialog, so one of the two
        // buttons answers it.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        WindowManager.LayoutParams layoutParams = mDialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        mDialog.getWindow().setAttributes(layoutParams);
        // Shown from the constructor, so setOkClick runs while the dialog is already visible; taps
        // are handled on the main thread after the constructing handler returns, so a listener set
        // right after construction is in place for any tap.
        mDialog.show();
    }


    public void setOkClick(UnJoin unJoin){
        this.mClickListener = unJoin;
    }

    public void dialogDismiss(){
        if (mDialog != null && mDialog.isShowing()){
            mDialog.dismiss();
            // Cleared so a second dismissal does nothing.
            mDialog = null;
        }
    }

    public interface UnJoin{
        void onOkClick();
        void onUnOKClick();
    }
}
