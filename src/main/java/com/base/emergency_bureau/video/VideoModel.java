/*
 * An empty type whose instances carry no data; the comment list uses them as row placeholders.
 */
package com.base.emergency_bureau.video;

public class VideoModel {
}
