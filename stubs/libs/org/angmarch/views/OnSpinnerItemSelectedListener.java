/*
 * Stand-in for NiceSpinner 1.4.x's item listener (org.angmarch.views): position is the index in the
 * attached list.
 */
package org.angmarch.views;

import android.view.View;

public interface OnSpinnerItemSelectedListener {
    void onItemSelected(NiceSpinner parent, View view, int position, long id);
}
