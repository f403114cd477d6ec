package com.aldevel.android;

/**
 * Ids of the data-binding variables, in the order DataBinderMapperImpl.InnerBrLookup names them.
 * Id 0 stands for all properties at once.
 */
public class BR {
  public static final int _all = 0;

  public static final int attachment = 1;

  public static final int course = 2;

  public static final int currentItem = 3;

  public static final int description = 4;

  public static final int feature = 5;

  public static final int lastPosition = 6;

  public static final int lesson = 7;

  public static final int listener = 8;

  public static final int title = 9;
}
