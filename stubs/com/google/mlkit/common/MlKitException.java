package com.google.mlkit.common;

/**
 * Stand-in for ML Kit's MlKitException (ML Kit is not served): the checked exception that
 * VisionImageProcessor declares.
 */
public class MlKitException extends Exception {
}
