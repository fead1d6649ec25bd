package com.norteria.diepchilinh;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
