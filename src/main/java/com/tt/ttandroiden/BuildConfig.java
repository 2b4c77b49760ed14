package com.tt.ttandroiden;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
