package com.weltetec.dddjd;

public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean(null);
}
