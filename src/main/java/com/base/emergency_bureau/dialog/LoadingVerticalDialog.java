package com.base.emergency_bureau.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.emergency_bureau.R;

/**
 * Loading dialog: the named indicator animates above the loading text.
 */
public class LoadingVerticalDialog extends Dialog {
    private String loadingText;
    private Indicator indicator;

    private LoadingVerticalDialog(Context context, String loadingText, Indicator indicator) {
        super(context, R.style.LoadingDialog);
        this.loadingText = loadingText;
        this.indicator = indicator;
    }

    public static Builder Builder(Context context) {
        return new Builder(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading_vertical);
        setCanceledOnTouchOutside(false);
        ImageView loadingIv = findViewById(R.id.loadingIv);
        TextView loadingTv = findViewById(R.id.loadingTv);
        loadingIv.setImageDrawable(indicator);
        loadingTv.setText(loadingText);
    }

    public LoadingVerticalDialog shown() {
        show();
        indicator.start();
        return this;
    }

    @Override
    public void dismiss() {
        indicator.stop();
        super.dismiss();
    }

    public static class Builder {
        private Context mContext;
        private String loadingText = "加载中...";
        private String indicatorName = "BallPulseIndicator";

        private Builder(Context context) {
            this.mContext = context;
        }

        public Builder setLoadingText(String loadingText) {
            this.loadingText = loadingText;
            return this;
        }

        public Builder setIndicatorName(String indicatorName) {
            this.indicatorName = indicatorName;
            return this;
        }

        public LoadingVerticalDialog build() {
            return new LoadingVerticalDialog(mContext, loadingText, Indicator.byName(indicatorName));
        }
    }
}
