/*
 * Stand-in for BasePopup 2.x's BasePopupWindow (razerdp.basepopup): the constructor makes the content
 * from the subclass's onCreateContentView() (so findViewById works right after super(context)) and
 * puts it, at the popup gravity, on a dimmed full-window android.widget.PopupWindow over the
 * activity. A touch outside the content dismisses it unless setOutSideDismiss(false).
 */
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.blankj.utilcode.util.ActivityUtils;

public abstract class BasePopupWindow {

    public interface OnPopupWindowShowListener {
        void onShowing();
    }

    private final Activity activity;
    private final Context context;
    private final FrameLayout root;
    private final View contentView;
    private final PopupWindow popupWindow;
    private int popupGravity = Gravity.CENTER;
    private boolean outSideDismiss = true;
    private OnPopupWindowShowListener showListener;
    private Runnable pendingShow;
    private View pendingAnchor;

    public BasePopupWindow(Context context) {
        activity = findActivity(context);
        this.context = activity != null ? activity : context;
        root = new FrameLayout(this.context) {
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_UP && outSideDismiss && isOutsideContent(event)) {
                    dismiss();
                }
                return true;
            }
        };
        // The dim is fixed at half-opaque black, and this stub offers no way to change it.
        root.setBackgroundColor(0x80000000);
        contentView = onCreateContentView();
        if (contentView != null) {
            ViewGroup.LayoutParams lp = contentView.getLayoutParams();
            FrameLayout.LayoutParams params = lp instanceof ViewGroup.MarginLayoutParams
                    ? new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) lp)
                    : lp != null ? new FrameLayout.LayoutParams(lp)
                    : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = popupGravity;
            root.addView(contentView, params);
        }
        // The window always fills the screen, whatever size the content asks for, and the content
        // sits inside it by gravity.
        popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private static Activity findActivity(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return ActivityUtils.getTopActivity();
    }

    private boolean isOutsideContent(MotionEvent event) {
        if (contentView == null) {
            return true;
        }
        float x = event.getX();
        float y = event.getY();
        return x < contentView.getLeft() || x > contentView.getRight() || y < contentView.getTop() || y > contentView.getBottom();
    }

    public abstract View onCreateContentView();

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, root, false);
    }

    public <T extends View> T findViewById(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public BasePopupWindow setPopupGravity(int gravity) {
        popupGravity = gravity;
        if (contentView != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentView.getLayoutParams();
            params.gravity = gravity;
            contentView.setLayoutParams(params);
        }
        return this;
    }

    public BasePopupWindow setOutSideDismiss(boolean outSideDismiss) {
        this.outSideDismiss = outSideDismiss;
        return this;
    }

    public BasePopupWindow setOnPopupWindowShowListener(OnPopupWindowShowListener listener) {
        showListener = listener;
        return this;
    }

    /** Shows over the activity's window; if that window is not attached yet, shows once it is. */
    public void showPopupWindow() {
        if (activity == null || activity.isFinishing() || popupWindow.isShowing() || pendingShow != null) {
            return;
        }
        final View anchor = activity.getWindow().getDecorView();
        pendingShow = new Runnable() {
            @Override
            public void run() {
                pendingShow = null;
                if (!activity.isFinishing() && !popupWindow.isShowing()) {
                    popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0);
                    if (showListener != null) {
                        showListener.onShowing();
                    }
                }
            }
        };
        if (anchor.getWindowToken() != null) {
            pendingShow.run();
        } else {
            pendingAnchor = anchor;
            anchor.post(pendingShow);
        }
    }

    public void dismiss() {
        if (pendingShow != null) {
            pendingAnchor.removeCallbacks(pendingShow);
            pendingShow = null;
        }
        popupWindow.dismiss();
    }
}
