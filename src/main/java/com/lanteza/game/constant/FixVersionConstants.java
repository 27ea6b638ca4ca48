/*
 * Holds the SDK version as a compile-time constant, inlined into readers.
 */
package com.lanteza.game.constant;

public class FixVersionConstants {

    public static final String SDK_VERSION = "1.1";

}
