package com.evdeto.flbdecemberfour;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  /**
   * Generated from the manifest's permission declaration; edit the manifest instead.
   */
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.evdeto.flbdecemberfour.permission.JPUSH_MESSAGE"; 
  }
}
