/*
 * Single callback, onCompleted, that receives one result as an untyped Object.
 */
package com.alrira.listener;

public interface AsyncObjListener {
    void onCompleted(Object obj);
}
