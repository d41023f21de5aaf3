package com.cyrilor.android.perangunyuu;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
