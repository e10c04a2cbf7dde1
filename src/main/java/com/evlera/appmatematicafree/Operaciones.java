/*
 * Runs one timed arithmetic quiz round. onCreate loads the saved per-operation statistics into the
 * shared VariablesGlobales, builds the first question and starts a 60-second countdown. Each
 * question comes from GenerarOperaciones: one of four buttons gets the true result and the rest
 * get distinct generated values. clickResolver scores the pressed button, bumps the right or wrong
 * counter for the operation's sign, then builds the next question at once. When the countdown
 * ends, the score is stored in VariablesGlobales and this screen is replaced by NuevoRecord.
 */
package com.evlera.appmatematicafree;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.tappx.TAPPXAdBanner;

import java.util.Random;

public class Operaciones extends Activity {

	/*
	 * Variables
	 */
	private TextView txtTitleTiempo;
	private TextView txtTitlePuntaje;
	private TextView txtTiempo;
	private TextView txtPuntaje;
	private TextView txtOperacion;
	private ImageView imgRespuesta;
	private Button cmdRes1;
	private Button cmdRes2;
	private Button cmdRes3;
	private Button cmdRes4;
	/**
	 * Number (1 to 4) of the button holding the true result, set by generarOperacion and read by
	 * clickResolver.
	 */
	private int buttonCorrect = 0;
	private int puntaje = 0;
	private CountDownTimer contTiempo;
	private String dificultad;
	/**
	 * Sign of the current question, used to pick which statistics counter a click updates.
	 */
	private String queSigno = "";
	private Random rand = new Random();

	/*
	 * Variables Globales
	 */
	private VariablesGlobales gVars;

	/*
	 * Generar Operaciones
	 */
	private GenerarOperaciones generarOperaciones;
	private int resultadoOperacion;
	private int pos;
	/**
	 * 0, 1 or 2, passed to GenerarOperaciones to say what the player must solve.
	 */
	private int resolver;
	/**
	 * Button values by position; -1 marks a slot not yet filled while a question is being built.
	 */
	private int[] arrResultados = new int[4];
	
	/*
	 * Tappx
	 */
	private final String TAPPX_KEY= "/000000000/Pub-0000-Android-0000";
	private PublisherAdView adBanner = null;

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {


		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_operaciones);
		
		adBanner = TAPPXAdBanner.ConfigureAndShowAtTop(this, adBanner, TAPPX_KEY);

		/*
		 * Fonts
		 */
		Typeface font = Typeface.createFromAsset(getAssets(),
				"fonts/Cheveuxdange.ttf");

		/*
		 * Elementos de la UI
		 */
		txtTitleTiempo = findViewById(R.id.lblTitleTiempo);
		txtTitlePuntaje = findViewById(R.id.lblTitlePuntaje);
		txtTiempo = findViewById(R.id.lblTiempo);
		txtPuntaje = findViewById(R.id.lblPuntaje);
		txtOperacion = findViewById(R.id.lblOperacion);
		imgRespuesta = findViewById(R.id.imgResultado);
		cmdRes1 = findViewById(R.id.cmdResultado1);
		cmdRes2 = findViewById(R.id.cmdResultado2);
		cmdRes3 = findViewById(R.id.cmdResultado3);
		cmdRes4 = findViewById(R.id.cmdResultado4);

		/*
		 * Setear Fuentes
		 */
		txtTitleTiempo.setTypeface(font, Typeface.BOLD);
		txtTitlePuntaje.setTypeface(font, Typeface.BOLD);
		txtTiempo.setTypeface(font, Typeface.BOLD);
		txtPuntaje.setTypeface(font, Typeface.BOLD);
		txtOperacion.setTypeface(font, Typeface.BOLD);
		cmdRes1.setTypeface(font, Typeface.BOLD);
		cmdRes2.setTypeface(font, Typeface.BOLD);
		cmdRes3.setTypeface(font, Typeface.BOLD);
		cmdRes4.setTypeface(font, Typeface.BOLD);

		/*
		 * Setear puntaje inicial
		 */
		txtPuntaje.setText(puntaje + "");

		/*
		 * Ocultar imagen
		 */
		imgRespuesta.setVisibility(View.INVISIBLE);

		/*
		 * Variables globales
		 */
		gVars = ((VariablesGlobales) getApplicationContext());

		/*
		 * Obtener registros estadisticas
		 */
		DataBaseManager dbmanager = new DataBaseManager(this);
		// Only the statistics row with _id 1 is read; its eight counters overwrite the shared ones
		// in memory.
		String strQuery = "select sumas_c, restas_c, multiplicaciones_c, divisiones_c, sumas_i, restas_i, multiplicaciones_i, divisiones_i from statistics where _id = ?;";
		Cursor res = dbmanager.obtenerDatos(strQuery, new String[] { "1" });
		// If that row is missing, the shared counters keep whatever values they already had.
		if (res.moveToFirst()) {
			gVars.setSuma_c(res.getInt(res.getColumnIndex("sumas_c")));
			gVars.setResta_c(res.getInt(res.getColumnIndex("restas_c")));
			gVars.setMulti_c(res.getInt(res
					.getColumnIndex("multiplicaciones_c")));
			gVars.setDivide_c(res.getInt(res.getColumnIndex("divisiones_c")));
			gVars.setSuma_i(res.getInt(res.getColumnIndex("sumas_i")));
			gVars.setResta_i(res.getInt(res.getColumnIndex("restas_i")));
			gVars.setMulti_i(res.getInt(res
					.getColumnIndex("multiplicaciones_i")));
			gVars.setDivide_i(res.getInt(res.getColumnIndex("divisiones_i")));
		}
		res.close();

		/*
		 * Obtener dificultad
		 */
		dificultad = gVars.get_dificultad();

		/*
		 * Generar primera operacion
		 */
		generarOperacion();

		/*
		 * Timer
		 */
		contTiempo = new CountDownTimer(60000, 1000) {

			public void onTick(long millisUntilFinished) {
				txtTiempo.setText((millisUntilFinished / 1000) + "");
			}

			public void onFinish() {
				// Guardar record
				gVars.set_mayorPuntaje(puntaje);
				abrirNuevosRecords();
			}
		}.start();
	}

	@Override
	public void onPause(){
		TAPPXAdBanner.Pause(adBanner);
		super.onPause();
	}

	@Override
	public void onResume(){
		super.onResume();
		TAPPXAdBanner.Resume(adBanner);
	}

	@Override
	protected void onDestroy() {
		// A destroyed screen (e.g. rotated) must not end the game later with its old score.
		contTiempo.cancel();
		TAPPXAdBanner.Destroy(adBanner);
		super.onDestroy();
	}

	/*
	 * onBackPressed
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Cancelling stops onFinish from opening NuevoRecord after the player has left.
		contTiempo.cancel();
		onStop();
	}

	/*
	 * Abrir Nuevo Recors Activity
	 */
	private void abrirNuevosRecords() {
		Intent i = new Intent(this, NuevoRecord.class);
		finish();
		startActivity(i);
	}

	/*
	 * Generar Operaciones matematicas
	 */
	private void generarOperacion() {

		String strOperacion;

		generarOperaciones = new GenerarOperaciones();

		// Stays 0 when neither the result flag nor the operand flag is "1". Both flags must be
		// non-null because equals is called on them.
		resolver = 0;

		/*
		 * Obtener que debe resolverse
		 */
		if (gVars.get_resultado().equals("1")
				&& gVars.get_operando().equals("1")) {
			// 1(resultado) o 2(algunos de los operandos)
			resolver = rand.nextInt(2) + 1;
		} else if (gVars.get_resultado().equals("1")) {
			// Resultado = 1
			resolver = 1;
		} else if (gVars.get_operando().equals("1")) {
			// Operando = 1
			resolver = 2;
		}

		/*
		 * Generar la operacion
		 */
		strOperacion = generarOperaciones.generarOperacion(dificultad,
				gVars.get_suma(), gVars.get_resta(),
				gVars.get_multiplicacion(), gVars.get_division(), resolver);
		txtOperacion.setText(strOperacion);

		/*
		 * Obtener que se necesita saber
		 */
		if (strOperacion.contains("+")) {
			queSigno = "+";
		}
		if (strOperacion.contains("-")) {
			queSigno = "-";
		}
		if (strOperacion.contains("x")) {
			queSigno = "x";
		}
		if (strOperacion.contains("\u00f7")) {
			queSigno = "\u00f7";
		}

		/*
		 * Obtener Posicion de respuesta
		 */
		pos = generarOperaciones.generarPosicionResultado();

		/*
		 * Obtener resultados de Operacion
		 */
		arrResultados[0] = -1;
		arrResultados[1] = -1;
		arrResultados[2] = -1;
		arrResultados[3] = -1;

		resultadoOperacion = generarOperaciones.getResultado();

		// Assumes pos is 1 to 4: pos 3, for example, puts the result in index 2 and marks button 3
		// as correct.
		if (pos == 1) {
			arrResultados[0] = resultadoOperacion;
			// Obtener Boton correcto
			buttonCorrect = 1;
		}
		if (pos == 2) {
			arrResultados[1] = resultadoOperacion;
			buttonCorrect = 2;
		}
		if (pos == 3) {
			arrResultados[2] = resultadoOperacion;
			buttonCorrect = 3;
		}
		if (pos == 4) {
			arrResultados[3] = resultadoOperacion;
			buttonCorrect = 4;
		}

		boolean r;

		// Each empty slot is redrawn until it differs from the other three. Slots not yet filled
		// still hold -1, so a draw of -1 is also rejected. For example, with the result 12 in slot
		// 1, slot 0 cannot take 12 or -1. Each loop ends only when the generator returns such a
		// value.
		if (arrResultados[0] == -1) {
			r = true;
			while (r) {
				arrResultados[0] = generarOperaciones
						.generarResultados(resultadoOperacion);
				if (arrResultados[0] != arrResultados[1]
						&& arrResultados[0] != arrResultados[2]
						&& arrResultados[0] != arrResultados[3]) {
					r = false;
				}
			}
		}
		if (arrResultados[1] == -1) {
			r = true;
			while (r) {
				arrResultados[1] = generarOperaciones
						.generarResultados(resultadoOperacion);
				if (arrResultados[1] != arrResultados[0]
						&& arrResultados[1] != arrResultados[2]
						&& arrResultados[1] != arrResultados[3]) {
					r = false;
				}
			}
		}
		if (arrResultados[2] == -1) {
			r = true;
			while (r) {
				arrResultados[2] = generarOperaciones
						.generarResultados(resultadoOperacion);
				if (arrResultados[2] != arrResultados[0]
						&& arrResultados[2] != arrResultados[1]
						&& arrResultados[2] != arrResultados[3]) {
					r = false;
				}
			}
		}
		if (arrResultados[3] == -1) {
			r = true;
			while (r) {
				arrResultados[3] = generarOperaciones
						.generarResultados(resultadoOperacion);
				if (arrResultados[3] != arrResultados[0]
						&& arrResultados[3] != arrResultados[1]
						&& arrResultados[3] != arrResultados[2]) {
					r = false;
				}
			}
		}

		cmdRes1.setText(arrResultados[0] + "");
		cmdRes2.setText(arrResultados[1] + "");
		cmdRes3.setText(arrResultados[2] + "");
		cmdRes4.setText(arrResultados[3] + "");

	}

	/*
	 * Click de Respuestas evento
	 */
	public void clickResolver(View view) {

		/*
		 * Obtener id de boton que se ha clickeado
		 */
		int buttonPressed = 0;
		// Maps the clicked view to its button number; any other id leaves 0, which never matches a
		// correct button.
		switch (view.getId()) {
		case R.id.cmdResultado1:
			buttonPressed = 1;
			break;
		case R.id.cmdResultado2:
			buttonPressed = 2;
			break;
		case R.id.cmdResultado3:
			buttonPressed = 3;
			break;
		case R.id.cmdResultado4:
			buttonPressed = 4;
		}

		int imagen;

		// A right answer adds 5 points and bumps the correct counter for the current sign. A wrong
		// answer bumps the incorrect counter instead.
		if (buttonPressed == buttonCorrect) {
			// Respuesta Correcta
			imagen = 0;
			puntaje += 5;
			txtPuntaje.setText(puntaje + "");
			// Actualizar variables temporales
			if (queSigno.equals("+")) {
				gVars.setSuma_c(gVars.getSuma_c() + 1);
			}
			if (queSigno.equals("-")) {
				gVars.setResta_c(gVars.getResta_c() + 1);
			}
			if (queSigno.equals("x")) {
				gVars.setMulti_c(gVars.getMulti_c() + 1);
			}
			if (queSigno.equals("\u00f7")) {
				gVars.setDivide_c(gVars.getDivide_c() + 1);
			}

		} else {
			// Respuesta Incorrecta
			if (queSigno.equals("+")) {
				gVars.setSuma_i(gVars.getSuma_i() + 1);
			}
			if (queSigno.equals("-")) {
				gVars.setResta_i(gVars.getResta_i() + 1);
			}
			if (queSigno.equals("x")) {
				gVars.setMulti_i(gVars.getMulti_i() + 1);
			}
			if (queSigno.equals("\u00f7")) {
				gVars.setDivide_i(gVars.getDivide_i() + 1);
			}

			// Looks up the error drawable by name at run time, giving a nonzero resource id to
			// show.
			imagen = getResources().getIdentifier("drawable/error", null,
					getPackageName());
		}

		mostrarResultado(imagen);
	}

	/*
	 * Mostrar imagen -//- Nueva operacion
	 */
	private void mostrarResultado(int imagen) {

		if (imagen == 0) {
			imgRespuesta.setVisibility(View.INVISIBLE);
		} else {
			imgRespuesta.setImageResource(imagen);
			imgRespuesta.setVisibility(View.VISIBLE);
		}

		// The next question is built right away, so the image only marks the answer just given.
		generarOperacion();

	}

}
