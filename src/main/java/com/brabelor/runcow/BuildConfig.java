package com.brabelor.runcow;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
