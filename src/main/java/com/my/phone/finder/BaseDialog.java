package com.my.phone.finder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.obroro.whistle.find.phone.R;

/**
 * 基础弹窗
 */
public class BaseDialog extends Dialog {
    /**
     * Kept to find the owning Activity. show does nothing when there is none or it is finishing.
     */
    private Context context;

    public BaseDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
    }

    public void show(View view) {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setContentView(view);//弹窗填充View
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Width is 90% of the screen width, for example 1080 px gives 972 px.
        params.width = (int) (window.getDecorView().getResources().getDisplayMetrics().widthPixels * 0.9);
        window.setAttributes(params);
        show();
    }

    @Override
    public void show() {
        Activity activity = ActivityUtils.getActivityByContext(context);
        // Skipping the call avoids attaching a window to a finishing Activity.
        if (activity != null && !activity.isFinishing()) super.show();
    }

    @Override
    public void dismiss() {
        // The window stays attached while the Activity finishes, even in its onDestroy; once it is
        // destroyed the window manager has removed the window and there is nothing to dismiss.
        View decor = getWindow() == null ? null : getWindow().peekDecorView();
        if (decor != null && decor.getParent() != null) super.dismiss();
    }

    /**
     * 判断点击区域是否在弹窗外
     */
    public boolean isOutOfBounds(Context context, MotionEvent event) {
        // Coordinates are relative to the dialog window. A touch up to slop pixels past an edge
        // still counts as inside, so with width 900 and slop 16, x = 916 is inside and 917 is
        // outside.
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        Window window = getWindow();
        // Without a window nothing counts as outside.
        if (window == null) return false;
        final View decorView = getWindow().getDecorView();
        return (x < -slop) || (y < -slop)
                || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }
}
