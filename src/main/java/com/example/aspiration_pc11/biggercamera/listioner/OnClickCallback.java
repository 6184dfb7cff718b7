package com.example.aspiration_pc11.biggercamera.listioner;

/**
 * Generic four-argument callback, used as OnClickCallback&lt;ArrayList&lt;String&gt;, Integer, String, Activity&gt;.
 */
public interface OnClickCallback<A, B, C, D> {
    /**
     * The interface fixes only the argument order; each user gives the arguments their meaning.
     */
    void onClickCallBack(A a, B b, C c, D d);
}
