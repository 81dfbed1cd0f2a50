/*
 * Opens mydata.db at schema version 1. SQLiteOpenHelper calls onCreate only when the file does not
 * yet exist, so the user table is built once.
 */
package app.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
    //定义数据库的名称
    private static final String DBNAME="mydata.db";

    public DatabaseHelper(Context context) {
        // A null cursor factory means default cursors are used. onUpgrade runs only if this
        // version number is raised.
        super(context, DBNAME, null, 1);
    }

    //重写方法,初始化数据表
    @Override
    public void onCreate(SQLiteDatabase db) {
        //创建数据表user，字段id、name、pid均为非空TEXT类型
        db.execSQL("create table user(id TEXT not null , name TEXT not null , " +
                "pid TEXT not null" + ");");
    }

    //更新时回调
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 不需要使用
    }
}

//DatabaseHelper类是用于初始化并打开数据库，但是不提供对数据库内容增删改查的方法
