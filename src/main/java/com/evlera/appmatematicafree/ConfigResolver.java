/*
 * Sets which part of a generated operation the player has to solve. On opening it reads the
 * current choice from VariablesGlobales, and it writes changes to both the config table and
 * VariablesGlobales. Only the result option can be set, and configDificultad moves on to the
 * difficulty screen.
 */
package com.evlera.appmatematicafree;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

public class ConfigResolver extends Activity{

	private CheckBox chbxResultado;
	private CheckBox chbxOperando;
	private VariablesGlobales globalVariable; //variable de tipo global
	
	//Método se ejecuta siempre que se abra la actividad
	protected void onCreate(Bundle savedInstanceState)
    {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.config_resolver);
    	
    	globalVariable = (VariablesGlobales) getApplicationContext();
    	
    	chbxResultado = findViewById(R.id.chbxResultado);
    	chbxOperando = findViewById(R.id.chbxOperando);
    
    	// Only the result box reflects the stored value; the operand box is not set here.
    	if(globalVariable.get_resultado().equals("1"))
    	{
    		chbxResultado.setChecked(true);
    	}
    	else
    	{
    		chbxResultado.setChecked(false);
    	}
    	
    }
    
    public void seleccion(View view)
    {
        DataBaseManager dbmanager = new DataBaseManager(this);

    	switch(view.getId())
    	{
    		case R.id.chbxResultado:
                // Every tap stores "1" and re-checks the box, so the result option cannot be
                // turned off.
                dbmanager.actualizarString(dbmanager.CN_RESULTADO,"1",dbmanager.TABLE_CONFIG);
    			globalVariable.set_resultado("1");
    			chbxResultado.setChecked(true);
    			break;
    		// The operand option shows mensaje and is unchecked again; nothing is saved.
    		case R.id.chbxOperando:
    			globalVariable.mensaje(view, this);
    			chbxOperando.setChecked(false);
    			break;
    	}
    }
    
    public void configDificultad(View view)
    {
    	Intent i = new Intent(this, ConfigDificultad.class); //invoca acitivy de configurarDificultad
    	startActivity(i);
    	
    }
	
}
