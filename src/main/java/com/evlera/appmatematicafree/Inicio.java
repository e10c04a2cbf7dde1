/*
 * The main menu screen. On creation it reads row _id 1 of the config table through DataBaseManager
 * and copies each setting and the stored best score into VariablesGlobales, which the
 * configuration and game screens then read. Its handlers open the game or the operations
 * configuration, and the statistics button only shows mensaje.
 */
package com.evlera.appmatematicafree;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

public class Inicio extends Activity {
    private DataBaseManager dbmanager;
    private Cursor res;
    private VariablesGlobales globalVariable;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Quita la barra de titulo
        requestWindowFeature(Window.FEATURE_NO_TITLE);//Avisa que no se va a usar titulo
        setContentView(R.layout.activity_inicio);

        globalVariable = (VariablesGlobales) getApplicationContext();

        try {
            dbmanager = new DataBaseManager(this);
            //Carga de la configuracion guardada
            String strQuery = "select " + dbmanager.CN_SUMA + "," + dbmanager.CN_RESTA + "," + dbmanager.CN_MULTIPLICA + "," + dbmanager.CN_DIVIDE + "," + dbmanager.CN_RESULTADO + "," + dbmanager.CN_OPERANDO + "," + dbmanager.CN_DIFICULTAD + "," + dbmanager.CN_PUNTAJE + " from " + dbmanager.TABLE_CONFIG + " where " + dbmanager.CN_ID + " = ?;";
            // "1" is bound to the ? so that only the single config row is read.
            res = dbmanager.obtenerDatos(strQuery, new String[]{"1"});

            // If no row exists, the globals keep their previous values. Any exception is shown in
            // a Toast instead of stopping the screen.
            if (res.moveToFirst()) {
                globalVariable.set_suma(res.getString(res.getColumnIndex(dbmanager.CN_SUMA)));
                globalVariable.set_resta(res.getString(res.getColumnIndex(dbmanager.CN_RESTA)));
                globalVariable.set_multiplicacion(res.getString(res.getColumnIndex(dbmanager.CN_MULTIPLICA)));
                globalVariable.set_division(res.getString(res.getColumnIndex(dbmanager.CN_DIVIDE)));
                globalVariable.set_resultado(res.getString(res.getColumnIndex(dbmanager.CN_RESULTADO)));
                globalVariable.set_operando(res.getString(res.getColumnIndex(dbmanager.CN_OPERANDO)));
                globalVariable.set_dificultad(res.getString(res.getColumnIndex(dbmanager.CN_DIFICULTAD)));
                // The score is read as an int because NuevoRecord compares it numerically with the
                // session's highest score.
                globalVariable.set_puntajeBD(res.getInt(res.getColumnIndex(dbmanager.CN_PUNTAJE)));
            }
            res.close();
        } catch (Exception ex) {
            Toast.makeText(this, ex.toString(), Toast.LENGTH_LONG).show();
        }
    }

    public void abrirOperaciones(View view) {
        Intent i = new Intent(this, Operaciones.class); //invoca acitivy de operaciones
        startActivity(i);
    }

    /**
     * Starts the configuration flow, which runs from ConfigOperaciones to ConfigResolver to
     * ConfigDificultad and then back to Inicio.
     */
    public void abrirConfiguracion(View view) {
        Intent i = new Intent(this, ConfigOperaciones.class); //invoca acitivy de configuracion
        startActivity(i);

    }

    /**
     * Statistics are not opened; only mensaje is shown.
     */
    public void abrirEstadisticas(View view) {
        //Se muestra la opción pero no se habilita
        globalVariable.mensaje(view, this);
    }
}
