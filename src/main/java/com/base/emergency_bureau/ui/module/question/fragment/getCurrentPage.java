/*
 * Callback through which a question page reports its page number.
 */
package com.base.emergency_bureau.ui.module.question.fragment;

public interface getCurrentPage {
    int getPage(int pages);
}
