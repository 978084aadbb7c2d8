package com.google.mlkit.common;

/**
 * Stand-in for ML Kit's MlKitException (ML Kit is not served): the checked exception that
 * VisionImageProcessor declares, and the failure of an ML Kit task, with its error code.
 */
public class MlKitException extends Exception {
    public static final int NOT_FOUND = 5;

    private final int errorCode;

    public MlKitException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
