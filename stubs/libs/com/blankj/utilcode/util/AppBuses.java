/*
 * Stand-in for utilcode's bus Gradle plugin (com.blankj.bus), which cannot run in this Maven build.
 * The plugin reads the app's @BusUtils.Bus methods from the compiled classes and registers them with
 * BusUtils when the app starts. The annotation is kept in class files only (no runtime reflection), so
 * this class names each annotated method of the app with the values of its annotation, and registers
 * them once, at start, through BusUtils' own registration.
 */
package com.blankj.utilcode.util;

public final class AppBuses {
    private static boolean registered;

    public static synchronized void register() {
        if (registered) {
            return;
        }
        registered = true;
        // MyCourseDetailsActivity.onVideoSelected(BusVideoBean video): @BusUtils.Bus(tag = "COURSE_VIDEO_PLY")
        BusUtils.registerBus4Test("COURSE_VIDEO_PLY", "com.base.emergency_bureau.ui.module.all_people.MyCourseDetailsActivity",
                "onVideoSelected", "com.base.emergency_bureau.utils.BusVideoBean", "video", false, "POSTING", 0);
    }
}
