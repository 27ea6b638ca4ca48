/*
 * Context wrapper that redirects database file lookups to filesDir/LanteZa/Public/DataBase/<name>,
 * built from DirConstants, creating the directory and an empty file when they are absent.
 * getDatabasePath returns that file when it already exists or can be created. Otherwise, on API 19
 * and 20 (KITKAT and KITKAT_WATCH) it tries once more through getCustomDatabaseFile, which may
 * return null, and on other versions it falls back to the default ContextWrapper location. Both
 * openOrCreateDatabase overloads open whatever getDatabasePath returns, so their mode, factory and
 * error-handler arguments have no effect.
 */
package com.lanteza.game.storage;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import com.lanteza.game.constant.DirConstants;
import com.lanteza.game.util.StorageUtil;

import java.io.File;
import java.io.IOException;

/**
 * 数据库上下文，将数据库存放到应用私有目录下的 Public 目录（账号密码不给其它应用读取）
 */
public class DatabaseContext extends ContextWrapper {

    public DatabaseContext(Context base) {
        super(base);
    }

    /**
     * 用于获取数据库对象文件（私有内部存储路径）
     * @param name
     * @return File
     */
    private File getCustomDatabaseFile(String name){
        boolean isCreate=true;
        StorageUtil.isSdcardMounted();
        String dir=this.getFilesDir().getPath()+ File.separator+ DirConstants.rootDir+File.separator+DirConstants.publicDir+File.separator+DirConstants.dataBaseDir;
        String dbDir=dir+File.separator+name;
        File fDir = new File(dir);
        // If mkdirs fails, createNewFile below throws IOException because the parent is missing,
        // and the method returns null.
        if(!fDir.exists())
            fDir.mkdirs();
        
        File f=new File(dbDir);
        if (!f.exists()){
            try{
                // createNewFile returns false only if the file appeared between the exists check
                // and this call.
                isCreate= f.createNewFile();
            }catch(IOException e){
                isCreate=false;
                e.printStackTrace();
            }
       }

        if(!isCreate) {
            // Null reaches the caller of getDatabasePath unchanged on API 19 and 20.
            return null;
        }

        return f;
    }
    
    @Override
    public File getDatabasePath(String name) {
        
        boolean isCreate=true;
        String dir=this.getFilesDir().getPath()+ File.separator+ DirConstants.rootDir+File.separator+DirConstants.publicDir+File.separator+DirConstants.dataBaseDir;
        String dbDir=dir+File.separator+name;
        File fDir = new File(dir);
        if(!fDir.exists())
            fDir.mkdirs();
        
        File f=new File(dbDir);
        // An existing file is returned as is; isCreate stays true, and only a failed creation
        // changes it.
        if (!f.exists()){
             try{
                 isCreate= f.createNewFile();
             }catch(IOException e){
                 isCreate=false;
                 e.printStackTrace();
            }
        }

        if(!isCreate){
            if(Build.VERSION.SDK_INT==Build.VERSION_CODES.KITKAT || Build.VERSION.SDK_INT==Build.VERSION_CODES.KITKAT_WATCH){
                return getCustomDatabaseFile(name);
            }
            // 建不了文件时用系统默认的数据库位置
            return super.getDatabasePath(name);
        }
        
        return f;
    }
    
    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
        // SQLite opens the zero-length file pre-created by getDatabasePath as an empty database; a
        // null factory is passed, so the caller's factory is not used.
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null);
    }

}
