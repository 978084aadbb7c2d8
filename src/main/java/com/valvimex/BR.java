/*
 * Integer ids for binding variables, which DataBinderMapperImpl maps back to names.
 */
package com.valvimex;

public class BR {
  public static final int _all = 0;

  public static final int vm = 8;
}
