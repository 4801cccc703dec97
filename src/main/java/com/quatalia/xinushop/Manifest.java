/*
 * Holds, as a constant, the app's custom permission name for push messages.
 */
package com.quatalia.xinushop;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.quatalia.xinushop.permission.JPUSH_MESSAGE";
  }
}
