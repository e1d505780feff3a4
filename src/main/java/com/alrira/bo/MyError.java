/*
 * Pairs an error type with a message; toString joins them by a comma, so 2 and "Timeout" give
 * "2,Timeout".
 */
package com.alrira.bo;

public class MyError {
    public int errorType;
    public String errorMessage;

    public MyError(int errorType, String errorMessage) {
        this.errorType = errorType;
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return errorType + "," + errorMessage;
    }
}
