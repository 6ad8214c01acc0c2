/*
 * Shows a bottom sheet with album, camera and cancel choices, and reports the album or camera
 * choice to the listener passed in.
 */
package com.base.emergency_bureau.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.base.emergency_bureau.R;

/**
 * Asks where a picture comes from: the listener gets 0 for the album, 1 for the camera.
 */
public class ChoosePicUpTypeDialog extends Dialog {
    private final OnChoseTypeListener listener;

    public interface OnChoseTypeListener {
        void onChose(int choseType);
    }

    public ChoosePicUpTypeDialog(Context context, OnChoseTypeListener listener) {
        super(context, R.style.MyUsualDialog);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_pic_up_type);
        // The window is set after setContentView: the sheet sits at the bottom and spans the full
        // width, and its height follows its content.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.tv_album).setOnClickListener(view -> chose(0));
        findViewById(R.id.tv_camera).setOnClickListener(view -> chose(1));
        findViewById(R.id.tv_cancel).setOnClickListener(view -> dismiss());
    }

    /**
     * The dialog is dismissed before the listener runs, so the listener can open a picker right
     * away. Cancel only dismisses and does not call the listener. The listener must not be null,
     * or this throws.
     */
    private void chose(int choseType) {
        dismiss();
        listener.onChose(choseType);
    }
}
