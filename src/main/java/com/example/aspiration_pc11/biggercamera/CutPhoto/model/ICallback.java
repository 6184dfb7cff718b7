/*
 * Declares two no-argument void callbacks, onTouchEvent and onTouchUpEvent, for implementers to
 * define.
 */
package com.example.aspiration_pc11.biggercamera.CutPhoto.model;

public interface ICallback {
    public void onTouchEvent();
    public void onTouchUpEvent();
}
