/*
 * Popup that shows a 300-pixel QR code encoding nameCard, built with the anquan mipmap as its
 * logo, in the pop_img_code layout.
 */
package com.base.emergency_bureau.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.base.emergency_bureau.R;
import com.king.zxing.util.CodeUtils;

import razerdp.basepopup.BasePopupWindow;

public class CodeImgPopup extends BasePopupWindow {

    public CodeImgPopup(Context context,String nameCard) {
        super(context);
        ImageView iv_code = findViewById(R.id.iv_code);//二维码图片主角
        Bitmap logo = BitmapFactory.decodeResource(context.getResources(), R.mipmap.anquan);
        // The QR image is built once, when the popup is constructed, so a new nameCard needs a new
        // popup.
        Bitmap qrBitmap = CodeUtils.createQRCode(nameCard, 300, logo);
        iv_code.setImageBitmap(qrBitmap);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_img_code);
    }


}
