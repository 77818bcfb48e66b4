/*
 * Callback contract for reporting a changed step count or a step-counter reset.
 */
package com.yh.elementstar.steplib;

interface OnStepCounterListener {

    void onChangeStepCounter(int step);

    void onStepCounterClean();

}
