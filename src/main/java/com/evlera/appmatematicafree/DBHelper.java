package com.evlera.appmatematicafree;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper{
	
	//Nombre del archivo de la BD
	public static final String BD_NAME ="configMatematica.sqlite";
	//Versión del esquema de la BD
	public static final int BD_SCHEMA_VERSION=1;
	
	public DBHelper(Context context) {
		super(context, BD_NAME, null, BD_SCHEMA_VERSION);
	}
	
	//Correpondiente a la creacion de las tablas
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(DataBaseManager.CREATE_TABLE_CONFIG);
		// Values follow the column order of CREATE_TABLE_CONFIG: addition and subtraction on,
		// result mode on, difficulty 1, record 0. This row gets _id 1, which every update targets.
		db.execSQL("insert into config values(null,'1','1','0','0','1','0','1',0);");//parametros iniciales
		db.execSQL(DataBaseManager.CREATE_TABLE_STATISTICS);
		db.execSQL("insert into statistics values(null,0,0,0,0,0,0,0,0);");//parametros iniciales para estadisticas
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db,int oldVersion, int newVersion){
		// An upgrade loses settings, record and statistics and recreates the defaults.
		db.execSQL("DROP TABLE IF EXISTS config");
		db.execSQL("DROP TABLE IF EXISTS statistics");
		onCreate(db);
	}
}
