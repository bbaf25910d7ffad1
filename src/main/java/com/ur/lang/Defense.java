/*
 * Throws IllegalArgumentException with the given message whenever the checked condition is false.
 */
package com.ur.lang;

public final class Defense {
  private Defense() {
  }

  public static void isCondition(boolean condition, String message) {
    if (!condition) {
      throw new IllegalArgumentException(message);
    }
  }
}
