/*
 * Presenter contract: run the one-time booster tutorial check, then release references.
 */
package com.obtetro.sandboxdemo.presenter;

public interface IBoosterPresenter {
    void checkBoosterCourseCondition();

    void clear();
}
