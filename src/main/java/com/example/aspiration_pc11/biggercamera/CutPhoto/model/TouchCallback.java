/*
 * Declares two no-argument void callbacks, toTouchEvent and toTouchUpEvent, for implementers to
 * define.
 */
package com.example.aspiration_pc11.biggercamera.CutPhoto.model;

public interface TouchCallback {
    void toTouchEvent();
    void toTouchUpEvent();
}
