/*
 * Gives the loading dialog in its horizontal layout; it can be made only through Builder.
 */
package com.base.emergency_bureau.dialog;

import android.content.Context;

import com.base.emergency_bureau.R;

/**
 * Loading dialog: the named indicator animates beside the loading text.
 */
public class LoadingHorizontalDialog extends LoadingVerticalDialog {

    private LoadingHorizontalDialog(Context context, String loadingText, Indicator indicator) {
        super(context, loadingText, indicator, R.layout.dialog_loading_horizontal);
    }

    /**
     * This hides the parent's static Builder and is typed to this class, so build() returns a
     * LoadingHorizontalDialog.
     */
    public static Builder<LoadingHorizontalDialog> Builder(Context context) {
        return new Builder<>((text, indicator) -> new LoadingHorizontalDialog(context, text, indicator));
    }
}
