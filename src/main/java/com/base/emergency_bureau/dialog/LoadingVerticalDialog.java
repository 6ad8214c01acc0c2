/*
 * Shows a loading dialog whose indicator drawable and text are set when the dialog is first
 * created. A Builder collects the text and an indicator name, resolves the name through
 * Indicator.byName, and hands both to a factory that picks the layout. Call shown() rather than
 * show(), because only shown() starts the animation; dismiss stops it.
 */
package com.base.emergency_bureau.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.emergency_bureau.R;

/**
 * Loading dialog: the named indicator animates above the loading text. LoadingHorizontalDialog is
 * the same dialog in another layout.
 */
public class LoadingVerticalDialog extends Dialog {
    private String loadingText;
    private Indicator indicator;
    private int layout;

    LoadingVerticalDialog(Context context, String loadingText, Indicator indicator, int layout) {
        super(context, R.style.LoadingDialog);
        this.loadingText = loadingText;
        this.indicator = indicator;
        this.layout = layout;
    }

    /**
     * Builder's constructor is package-private, so outside code can get one only from this method
     * or from LoadingHorizontalDialog.
     */
    public static Builder<? extends LoadingVerticalDialog> Builder(Context context) {
        return new Builder<>((text, indicator) ->
                new LoadingVerticalDialog(context, text, indicator, R.layout.dialog_loading_vertical));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout);
        // Touches outside the dialog do not close it. The back key can still cancel it, and
        // Dialog's cancel goes through dismiss, which stops the indicator.
        setCanceledOnTouchOutside(false);
        ImageView loadingIv = findViewById(R.id.loadingIv);
        TextView loadingTv = findViewById(R.id.loadingTv);
        loadingIv.setImageDrawable(indicator);
        loadingTv.setText(loadingText);
    }

    public LoadingVerticalDialog shown() {
        show();
        // show runs onCreate the first time, so the drawable is already in the ImageView when its
        // animators start.
        indicator.start();
        return this;
    }

    @Override
    public void dismiss() {
        indicator.stop();
        super.dismiss();
    }

    /** makes the dialog with the builder's text and indicator */
    interface Factory<D> {
        D create(String loadingText, Indicator indicator);
    }

    public static class Builder<D extends LoadingVerticalDialog> {
        private Factory<D> factory;
        /**
         * These defaults apply when the setters are not called.
         */
        private String loadingText = "加载中...";
        private String indicatorName = "BallPulseIndicator";

        Builder(Factory<D> factory) {
            this.factory = factory;
        }

        public Builder<D> setLoadingText(String loadingText) {
            this.loadingText = loadingText;
            return this;
        }

        public Builder<D> setIndicatorName(String indicatorName) {
            this.indicatorName = indicatorName;
            return this;
        }

        public D build() {
            return factory.create(loadingText, Indicator.byName(indicatorName));
        }
    }
}
