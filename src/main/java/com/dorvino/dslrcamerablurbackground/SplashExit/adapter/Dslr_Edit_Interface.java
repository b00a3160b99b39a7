/*
 * Declares a single no-argument callback, clearEditMode, for implementers.
 */
package com.dorvino.dslrcamerablurbackground.SplashExit.adapter;

public interface Dslr_Edit_Interface {


    void clearEditMode();
}
