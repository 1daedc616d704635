/*
 * Integer ids for bindable property names, which the mapper turns back into strings.
 */
package com.sylevia.teleprompter;

public class BR {
  public static final int _all = 0;

  public static final int onCLick = 1;

  public static final int onClick = 2;
}
