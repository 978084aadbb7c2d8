/*
 * Integer ids for the binding variable names that bindings and the mapper switch on.
 */
package com.alvolor;

public class BR {
  public static final int _all = 0;

  public static final int activity = 1;

  public static final int dialog = 3;

  public static final int frag = 5;

  public static final int model = 6;

  public static final int vm = 8;
}
