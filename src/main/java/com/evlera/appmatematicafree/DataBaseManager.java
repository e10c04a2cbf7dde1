/*
 * Holds the table and column names for the config and statistics tables and the CREATE statements
 * that DBHelper runs. It also provides thin insert, update and query methods over one writable
 * database opened in the constructor. Callers build a fresh instance for each action. The update
 * methods always target the row whose _id is 1, which is the single row DBHelper inserts when it
 * creates each table.
 */
package com.evlera.appmatematicafree;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

public class DataBaseManager {

    //Definicion de la tabla de las configuraciones
    public static final String TABLE_CONFIG = "config";
    //creacion de los campos de la tabla
    public static final String CN_ID = "_id";
    /**
     * The text columns hold flags compared against "1" by other classes. dificultad holds "1", "2"
     * or "3".
     */
    public static final String CN_SUMA = "suma";
    public static final String CN_RESTA = "resta";
    public static final String CN_MULTIPLICA = "multiplica";
    public static final String CN_DIVIDE = "divide";
    public static final String CN_RESULTADO = "resultado";
    public static final String CN_OPERANDO = "operando";
    public static final String CN_DIFICULTAD = "dificultad";
    /**
     * An integer column holding the best stored score, which NuevoRecord compares with the
     * session's highest score.
     */
    public static final String CN_PUNTAJE = "puntajeBD";
    //Genero la estructura de la tabla
    public static final String CREATE_TABLE_CONFIG =
            "create table " + TABLE_CONFIG + "(" + CN_ID + " integer primary key autoincrement," +
                    CN_SUMA + " text not null," + CN_RESTA + " text not null," + CN_MULTIPLICA + " text not null," +
                    CN_DIVIDE + " text not null," + CN_RESULTADO + " text not null," +
                    CN_OPERANDO + " text not null," + CN_DIFICULTAD + " text not null," + CN_PUNTAJE + " integer);";
    /*Definicion de los mombre de la tabla estadisticas*/
    public static final String TABLE_STATISTICS = "statistics";
    /**
     * Per-operation counters of correct (_c) and incorrect (_i) answers.
     */
    public static final String CN_SUMAS_C = "sumas_c";//Sumas correctas
    public static final String CN_RESTAS_C = "restas_c";//Restas correctas
    public static final String CN_MULTIPLICACIONES_C = "multiplicaciones_c";//Multiplicaciones correctas
    public static final String CN_DIVISIONES_C = "divisiones_c";//Divisiones correctas
    public static final String CN_SUMAS_I = "sumas_i";//Sumas incorrectas
    public static final String CN_RESTAS_I = "restas_i";//Restas incorrectas
    public static final String CN_MULTIPLICACIONES_I = "multiplicaciones_i";//Multiplicaciones incorrectas
    public static final String CN_DIVISIONES_I = "divisiones_i";//Divisiones incorrectas
    //Genero la estructura de la tabla
    public static final String CREATE_TABLE_STATISTICS =
            "create table " + TABLE_STATISTICS + "(" + CN_ID + " integer primary key autoincrement," +
                    CN_SUMAS_C + " integer," + CN_RESTAS_C + " integer," + CN_MULTIPLICACIONES_C + " integer," +
                    CN_DIVISIONES_C + " integer," + CN_SUMAS_I + " integer," + CN_RESTAS_I + " integer," +
                    CN_MULTIPLICACIONES_I + " integer," + CN_DIVISIONES_I + " integer);";
    private DBHelper helper;
    private SQLiteDatabase db;

    /**
     * If opening fails, a Toast shows the exception text and db stays null, so later method calls
     * on this instance throw NullPointerException.
     */
    public DataBaseManager(Context context) {
        try {
            helper = new DBHelper(context);
            db = helper.getWritableDatabase();
        } catch (Exception ex) {
            Toast.makeText(context, ex.toString(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * There is no column list, so the values must follow the column order of CREATE_TABLE_CONFIG.
     * The leading null lets autoincrement choose _id. The text values are bound to the ?
     * placeholders, and puntaje is written directly into the SQL.
     */
    public void insertarConfig(String suma, String resta, String multiplica, String divide, String resultado, String operando, String dificultad, int puntaje) {
        //Los valores de texto se pasan como parametros enlazados
        String strQuery = "insert into " + TABLE_CONFIG + " values(null,?,?,?,?,?,?,?," + puntaje + ");";
        db.execSQL(strQuery, new Object[]{String.valueOf(suma), String.valueOf(resta), String.valueOf(multiplica),
                String.valueOf(divide), String.valueOf(resultado), String.valueOf(operando), String.valueOf(dificultad)});
    }

    /**
     * The values follow the column order of CREATE_TABLE_STATISTICS and are concatenated into the
     * SQL as ints.
     */
    public void insertarEstat(int sum_c, int res_c, int mul_c, int div_c, int sum_i, int res_i, int mul_i, int div_i) {
        String strQuery = "insert into " + TABLE_STATISTICS + " values(null," + sum_c + "," + res_c + "," + mul_c + "," + div_c + "," + sum_i + "," + res_i + "," + mul_i + "," + div_i + ");";
        db.execSQL(strQuery);
    }

    /**
     * campo and table are concatenated into the SQL, so callers pass the class constants, while
     * valor is bound. If no row has _id 1, the update changes nothing.
     */
    public void actualizarString(String campo, String valor, String table) {
        String strQuery = "update " + table + " set " + campo + "=? where " + CN_ID + " = 1;";
        db.execSQL(strQuery, new Object[]{String.valueOf(valor)});
    }

    /**
     * Same as actualizarString, but the int value is written into the SQL text.
     */
    public void actualizarInt(String campo, int valor, String table) {
        String strQuery = "update " + table + " set " + campo + "=" + valor + " where " + CN_ID + " = 1;";
        db.execSQL(strQuery);
    }

    /**
     * The entries of vars fill the ? placeholders in order. The returned cursor must be closed by
     * the caller, as Inicio does.
     */
    public Cursor obtenerDatos(String strQuery, String[] vars) {
        return db.rawQuery(strQuery, vars);
    }
}
