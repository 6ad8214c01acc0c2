package com.base.emergency_bureau.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.base.emergency_bureau.R;

/**
 * An image with a delete button on its corner: getImg() is the image, setDeleteListener the button's click.
 */
public class DeleteImageView extends FrameLayout {
    private final ImageView img;

    public DeleteImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_delete_image, this);
        img = findViewById(R.id.iv_img);
    }

    public ImageView getImg() {
        return img;
    }

    public void setDeleteListener(OnClickListener listener) {
        findViewById(R.id.iv_delete).setOnClickListener(listener);
    }
}
