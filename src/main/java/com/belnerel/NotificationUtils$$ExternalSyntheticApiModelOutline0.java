/*
 * Empty final class that declares no members and holds no state.
 */
package com.belnerel;

public final class NotificationUtils$$ExternalSyntheticApiModelOutline0 {}
