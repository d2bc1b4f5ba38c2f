/**
 * Build constants, written by hand in place of the file the Android Gradle plugin generates.
 */
package com.g8z.rm1.dvp7;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.g8z.rm1.dvp7";
  // Version of the maker's library the app is built against, shown on the About screen.
  public static final String relyVersion = "1.0.0";
}
