/*
 * Directory and file names for SDK storage. resourceApkPath is computed once at class load, for
 * example LanteZa/Resource/lantezaResApk.apk on '/' systems, so later changes to these fields do
 * not update it.
 */
package com.lanteza.game.constant;

import java.io.File;

public class DirConstants {

    public static String rootDir = "LanteZa";
    public static String crashDir = "Crash";
    public static String logDir = "Log";
    public static String publicDir = "Public";
    public static String dataBaseDir = "DataBase";
    public static String resourceDir = "Resource";

    public static String resourceApkName = "lantezaResApk.apk";
    public static String resourceApkPath = rootDir+ File.separator+resourceDir+File.separator+ resourceApkName;

}
