package com.belrarix.targetcompass;

public final class BuildConfig {
  public final static boolean DEBUG = Boolean.parseBoolean(null);
}
