/*
 * Stand-in for the Fragmentation library's SupportActivity (me.yokeyword.fragmentation), which is not
 * served in the API the app calls: back presses go to onBackPressedSupport().
 */
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;

public class SupportActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    public void onBackPressedSupport() {
        finish();
    }
}
