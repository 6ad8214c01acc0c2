/*
 * Stand-in for the Fragmentation library's SupportFragment (me.yokeyword.fragmentation), which is not
 * served in the API the app calls: it keeps the host activity in _mActivity.
 */
package me.yokeyword.fragmentation;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class SupportFragment extends Fragment {
    protected FragmentActivity _mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = (FragmentActivity) context;
    }

    public boolean onBackPressedSupport() {
        return false;
    }
}
