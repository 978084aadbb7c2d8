/*
 * Empty final class in the util package, with no members.
 */
package com.zalvitra.util;

public final class TorchBlinkHelper$$ExternalSyntheticApiModelOutline0 {}
