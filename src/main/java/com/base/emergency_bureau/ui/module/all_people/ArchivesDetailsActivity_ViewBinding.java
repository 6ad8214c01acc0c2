/*
 * Looks up the eight views of an ArchivesDetailsActivity by id, assigns them to its fields and
 * clears them on unbind. The one-argument constructor uses the window's decor view as the root,
 * while the two-argument form searches any given root. Each lookup fails with the quoted field
 * name in its message when an id is missing or the view is of another type. unbind works only
 * once: a second call throws IllegalStateException because target is already null.
 */
package com.base.emergency_bureau.ui.module.all_people;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.emergency_bureau.R;

/**
 * Binds the eight views of ArchivesDetailsActivity by id.
 */
public class ArchivesDetailsActivity_ViewBinding implements Unbinder {
    private ArchivesDetailsActivity target;

    public ArchivesDetailsActivity_ViewBinding(ArchivesDetailsActivity target) {
        // setContentView must already have run, or the ids are not yet under the decor view and
        // every lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    public ArchivesDetailsActivity_ViewBinding(ArchivesDetailsActivity target, View source) {
        this.target = target;

        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
        target.tv_ent_name = Utils.findRequiredViewAsType(source, R.id.tv_ent_name, "field 'tv_ent_name'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_kemu = Utils.findRequiredViewAsType(source, R.id.tv_kemu, "field 'tv_kemu'", TextView.class);
        target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
        target.iv_zhengshu = Utils.findRequiredViewAsType(source, R.id.iv_zhengshu, "field 'iv_zhengshu'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Copying target to a local and nulling the field first is what makes a second unbind
        // throw instead of clearing twice.
        ArchivesDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to its views once the binding ends.
        target.back = null;
        target.tv_ent_name = null;
        target.tv_name = null;
        target.tv_time = null;
        target.tv_kemu = null;
        target.tv_score = null;
        target.iv_zhengshu = null;
        target.recyclerView = null;
    }
}
