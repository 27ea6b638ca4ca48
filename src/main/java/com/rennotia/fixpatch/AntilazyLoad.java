package com.rennotia.fixpatch;

/**
 * Marker class of the hot-fix scheme: classes reference it (never at run time) so that they are
 * not pre-verified into the same dex as the patch loader.
 */
public class AntilazyLoad {
}
