/*
 * SDK version string as a compile-time constant, inlined wherever it is read.
 */
package com.lanteza.game.constant;

public class VersionConstants {

    public static final String SDK_VERSION = "1.1";
}
