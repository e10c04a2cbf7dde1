package com.evlera.appmatematicafree;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

/**
 * Operations screen. Only addition and subtraction can be toggled, and each change is saved both
 * in the config table and in the global variables.
 */
public class ConfigOperaciones extends Activity {

    private CheckBox chbxSuma;
    private CheckBox chbxResta;
    private CheckBox chbxMultiplicacion;
    private CheckBox chbxDivision;
    private VariablesGlobales globalVariable; //variable de tipo global
    /**
     * Index 0 tracks addition and index 1 subtraction; multiplication and division are not tracked
     * because they cannot be enabled here.
     */
    private boolean[] seleccionados = new boolean[2];

    //Método se ejecuta siempre que se abra la actividad
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.config_operaciones);
        globalVariable = (VariablesGlobales) getApplicationContext();

        chbxSuma = findViewById(R.id.chbxSuma);
        chbxResta = findViewById(R.id.chbxResta);
        chbxMultiplicacion = findViewById(R.id.chbxMultiplica);
        chbxDivision = findViewById(R.id.chbxDivide);

	    /* validar cual es el estatus de los botones */
        if (globalVariable.get_suma().equals("1")) {
            // The global values were loaded from the database by Inicio, so the boxes start in the
            // saved state.
            chbxSuma.setChecked(true);
            seleccionados[0] = true;    // seccion suma
        } else {
            chbxSuma.setChecked(false);
            seleccionados[0] = false;
        }

        if (globalVariable.get_resta().equals("1")) {
            chbxResta.setChecked(true);
            seleccionados[1] = true;    // seccion resta
        } else {
            chbxResta.setChecked(false);
            seleccionados[1] = false;
        }
    }

    public void seleccion(View view) {
        boolean checked = ((CheckBox) view).isChecked();
        DataBaseManager dbmanager = new DataBaseManager(this);

        switch (view.getId()) {
            case R.id.chbxSuma:
                // Database and global variable are updated together so the current session and the
                // next launch agree.
                if (checked) {//Si ya esta marcado hago
                    dbmanager.actualizarString(dbmanager.CN_SUMA, "1", dbmanager.TABLE_CONFIG);
                    globalVariable.set_suma("1");
                    seleccionados[0] = true;
                } else  //Realizar tu proceso si lo desmarca
                {
                    dbmanager.actualizarString(dbmanager.CN_SUMA, "0", dbmanager.TABLE_CONFIG);
                    globalVariable.set_suma("0");
                    seleccionados[0] = false;
                }
                break;
            case R.id.chbxResta:
                if (checked) {//Si ya esta marcado hago
                    dbmanager.actualizarString(dbmanager.CN_RESTA, "1", dbmanager.TABLE_CONFIG);
                    globalVariable.set_resta("1");
                    seleccionados[1] = true;
                } else  //Realizar tu proceso si lo desmarca
                {
                    dbmanager.actualizarString(dbmanager.CN_RESTA, "0", dbmanager.TABLE_CONFIG);
                    globalVariable.set_resta("0");
                    seleccionados[1] = false;
                }
                break;

            case R.id.chbxMultiplica:
                //Se muestra la opción pero no se habilita
                chbxMultiplicacion.setChecked(false);
                // The box is unchecked before the message is shown, and the stored value is not
                // changed.
                globalVariable.mensaje(view, this);
                break;
            case R.id.chbxDivide:
                //Se muestra la opción pero no se habilita
                chbxDivision.setChecked(false);
                globalVariable.mensaje(view, this);
                break;
        }

	    /* garantizar una operación matemática habilitada */
        if (!seleccionados[0] && !seleccionados[1]) {
            // Unchecking the last of addition and subtraction re-enables and saves addition, so
            // the operation generator keeps at least one sign to pick from.
            dbmanager.actualizarString(dbmanager.CN_SUMA, "1", dbmanager.TABLE_CONFIG);
            globalVariable.set_suma("1");
            chbxSuma.setChecked(true);
            seleccionados[0] = true;
        }

    }

    /**
     * Opens the next configuration step, the resolver screen.
     */
    public void configResolverRESOP(View view) { //Configuración de qué se resuelve
        Intent i = new Intent(this, ConfigResolver.class); //invoca acitivy de configurarResolver
        startActivity(i);

    }
}
