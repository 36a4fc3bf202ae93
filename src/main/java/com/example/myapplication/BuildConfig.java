package com.example.myapplication;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.example.myapplication";
    public static final String BUILD_TYPE = "release";
}
