/*
 * Lets the user pick a difficulty level with three radio buttons. It stores the choice in the
 * config table through DataBaseManager and in the application-wide VariablesGlobales object. Only
 * level 1 is ever stored here: tapping level 2 or 3 puts the selection back on level 1 and shows
 * mensaje. terminarConfig ends the configuration flow by opening Inicio.
 */
package com.evlera.appmatematicafree;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

public class ConfigDificultad extends Activity {

    /**
     * The application context cast to VariablesGlobales; it holds the settings that the other
     * screens read.
     */
    private VariablesGlobales globalVariable;
    private RadioButton rbtnDif1;
    private RadioButton rbtnDif2;
    private RadioButton rbtnDif3;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.config_dificultad);

        rbtnDif1 = findViewById(R.id.rbtnDificultad1);
        rbtnDif2 = findViewById(R.id.rbtnDificultad2);
        rbtnDif3 = findViewById(R.id.rbtnDificultad3);

        //capturamos la variable global como un objeto
        globalVariable = (VariablesGlobales) getApplicationContext();

		/*---------- Validar el estado del botón ------------*/
        rbtnDif1.setChecked(true);
        // The screen always opens with level 1 checked, whatever difficulty is stored.
        rbtnDif2.setChecked(false);
        rbtnDif3.setChecked(false);
    }

    /**
     * Opens Inicio without finishing this activity, so this screen stays on the back stack.
     */
    public void terminarConfig(View view) {
        Intent inten = new Intent();
        inten.setClass(this, Inicio.class);
        startActivity(inten);

    }

    /**
     * Click handler shared by the three radio buttons. It reads the checked state from the clicked
     * view and opens a new DataBaseManager on each tap.
     */
    public void selOpcionDigitos(View view) {
        boolean checked = ((RadioButton) view).isChecked();
        DataBaseManager dbmanager = new DataBaseManager(this);

        switch (view.getId()) {
            case R.id.rbtnDificultad1:
                if (checked) {
                    // Writes "1" to the row whose _id is 1. It then mirrors the value in
                    // globalVariable so other screens see it without querying the database again.
                    dbmanager.actualizarString(dbmanager.CN_DIFICULTAD, "1", dbmanager.TABLE_CONFIG);
                    globalVariable.set_dificultad("1");
                    rbtnDif2.setChecked(false);
                    rbtnDif3.setChecked(false);
                }
                break;
            case R.id.rbtnDificultad2:
                // Levels 2 and 3 are not saved; the radio group is forced back to level 1.
                rbtnDif1.setChecked(true);
                rbtnDif2.setChecked(false);
                rbtnDif3.setChecked(false);
                globalVariable.mensaje(view, this);
                break;
            case R.id.rbtnDificultad3:
                rbtnDif1.setChecked(true);
                rbtnDif2.setChecked(false);
                rbtnDif3.setChecked(false);
                globalVariable.mensaje(view, this);
                break;
        }
    }
}
