package com.evlera.appmatematicafree;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * End-of-game screen. Saves the statistics and compares the best score of the session with the
 * stored record.
 */
public class NuevoRecord extends Activity {

    private TextView txtTitleRecord;
    private TextView txtMensajeRecord;
    private TextView txtRecord;
    private ImageView imgRecord;
    private VariablesGlobales gVars;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Quita la barra de titulo
        requestWindowFeature(Window.FEATURE_NO_TITLE);//Avisa que no se va a usar titulo
        setContentView(R.layout.activity_nuevo_record);

        txtTitleRecord = findViewById(R.id.txtTitleRecord);
        txtMensajeRecord = findViewById(R.id.txtMensajeRecord);
        txtRecord = findViewById(R.id.txtRecord);
        imgRecord = findViewById(R.id.imgRecord);

        gVars = (VariablesGlobales) getApplicationContext(); //variable de tipo global

        //Guardamos la información en la base de datos
        DataBaseManager dbmanager = new DataBaseManager(this);
        // The counters in the global variables overwrite row 1 of the statistics table each time
        // this screen opens.
        dbmanager.actualizarInt(dbmanager.CN_SUMAS_C, gVars.getSuma_c(), dbmanager.TABLE_STATISTICS);
        dbmanager.actualizarInt(dbmanager.CN_RESTAS_C, gVars.getResta_c(), dbmanager.TABLE_STATISTICS);
        dbmanager.actualizarInt(dbmanager.CN_MULTIPLICACIONES_C, gVars.getMulti_c(), dbmanager.TABLE_STATISTICS);
        dbmanager.actualizarInt(dbmanager.CN_DIVISIONES_C, gVars.getDivide_c(), dbmanager.TABLE_STATISTICS);
        dbmanager.actualizarInt(dbmanager.CN_SUMAS_I, gVars.getSuma_i(), dbmanager.TABLE_STATISTICS);
        dbmanager.actualizarInt(dbmanager.CN_RESTAS_I, gVars.getResta_i(), dbmanager.TABLE_STATISTICS);
        dbmanager.actualizarInt(dbmanager.CN_MULTIPLICACIONES_I, gVars.getMulti_i(), dbmanager.TABLE_STATISTICS);
        dbmanager.actualizarInt(dbmanager.CN_DIVISIONES_I, gVars.getDivide_i(), dbmanager.TABLE_STATISTICS);

        // Only a strictly higher score is a record; a tie shows the good-score message. On a
        // record, the database and global are updated before mayorPuntaje is reset to 0, so the
        // score shown is read from puntajeBD; otherwise mayorPuntaje is not reset.
        if (gVars.get_mayorPuntaje() > gVars.get_puntajeBD()) {
            //Titulo
            txtTitleRecord.setText(R.string.titleFeliciades);
            //Mensaje para obtener un nuevo record
            txtMensajeRecord.setText(R.string.titleNuevoRecord);
            //Imagen
            imgRecord.setImageResource(this.getResources().getIdentifier("drawable/medalla", null, this.getPackageName()));
            //Se actualiza el nuevo puntaje en la bd
            dbmanager.actualizarInt(dbmanager.CN_PUNTAJE, gVars.get_mayorPuntaje(), dbmanager.TABLE_CONFIG);
            //Se actualiza la variable global
            gVars.set_puntajeBD(gVars.get_mayorPuntaje());
            //Se reinicia el mayor puntaje
            gVars.set_mayorPuntaje(0);
            //Se muestra el nuevo record en pantalla
            txtRecord.setText("" + gVars.get_puntajeBD());
        } else {
            //Titulo
            txtTitleRecord.setText(R.string.titleBuenPuntaje);
            //Mensaje para incitar a seguir jugando
            txtMensajeRecord.setText(R.string.titleJuegaOtra);
            //Imagen
            imgRecord.setImageResource(this.getResources().getIdentifier("drawable/bien", null, this.getPackageName()));
            //Se muestra el mejor puntaje en pantalla
            txtRecord.setText("" + gVars.get_mayorPuntaje());
        }
    }

    /**
     * finish() takes this screen off the back stack, so going back from Inicio does not return
     * here.
     */
    public void irInicio(View view) {
        Intent i = new Intent(this, Inicio.class); //invoca acitivy de inicio
        finish();
        startActivity(i);
    }

    //se visualiza la pantalla de operaciones
    public void jugarNuevo(View view) {
        // Same for playing again: a new Operaciones is started and this screen is closed.
        Intent i = new Intent(this, Operaciones.class);
        finish();
        startActivity(i);
    }
}
