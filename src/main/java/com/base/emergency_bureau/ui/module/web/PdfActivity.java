/*
 * Downloads the PDF named by the "url" extra into the cache directory with xUtils. It then renders
 * every page with PdfRenderer into a screen-wide bitmap and stacks the images in ll_pages. An
 * empty url only shows a toast and leaves the page blank.
 */
package com.base.emergency_bureau.ui.module.web;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.base.BaseActivity;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;
import java.io.IOException;

/**
 * Shows the PDF at the "url" extra: downloads it, then renders each page into an image.
 */
public class PdfActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pdf;
    }

    @Override
    protected void initView() {
        setCommonTitle("排查标准");
        String url = getIntent().getStringExtra("url");
        if (StringUtils.isEmpty(url)) {
            ToastUtils.showShort("暂无排查标准");
            return;
        }
        RequestParams params = new RequestParams(url);
        // A fixed file name, so each download overwrites the previous one.
        params.setSaveFilePath(new File(getCacheDir(), "standard.pdf").getPath());
        showLoadingDialog("加载中...");
        x.http().get(params, new Callback.CommonCallback<File>() {
            @Override
            public void onSuccess(File file) {
                showPages(file);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showShort("文件加载失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                dissLoadingDialog();
            }
        });
    }

    private void showPages(File file) {
        LinearLayout pages = findViewById(R.id.ll_pages);
        // PdfRenderer takes ownership of the descriptor, so closing the renderer at the end of
        // this block also closes the file.
        try (PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY))) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                // Each page is closed before the next one opens, because PdfRenderer allows only
                // one open page at a time.
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    // each page as wide as the screen
                    int width = getResources().getDisplayMetrics().widthPixels;
                    // The height keeps the page's aspect ratio using integer math: width 1080 and
                    // a 612 x 792 page give 1080 * 792 / 612 = 1397.
                    Bitmap bitmap = Bitmap.createBitmap(width, width * page.getHeight() / page.getWidth(), Bitmap.Config.ARGB_8888);
                    // Filled white first, because rendering draws over the bitmap's existing
                    // pixels, which start transparent.
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    ImageView image = new ImageView(this);
                    image.setAdjustViewBounds(true);
                    image.setImageBitmap(bitmap);
                    pages.addView(image);
                }
            }
        } catch (IOException | RuntimeException e) {
            // A failure partway through keeps the pages already added.
            ToastUtils.showShort("文件打开失败");
        }
    }

    @Override
    protected void initWindow() {

    }

    @Override
    protected void onResumeAction() {

    }
}
