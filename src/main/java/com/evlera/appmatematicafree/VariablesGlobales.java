/*
 * Shared in-memory state for the whole app: activities reach it by casting getApplicationContext()
 * to this class. It holds the game settings as strings, per-operation counters of right (_c) and
 * wrong (_i) answers, and scores. Operaciones reads the settings, loads and bumps the counters,
 * and stores the final score in _mayorPuntaje. mensaje shows a dialog that can open the app store
 * listing for the full version.
 */
package com.evlera.appmatematicafree;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class VariablesGlobales extends Application {

	/*
	 * Variables Globales
	 */
	private String _suma;
	private String _resta;
	private String _multiplicacion;
	private String _division;
	/**
	 * Operaciones treats these two as flags: only the value "1" turns each one on.
	 */
	private String _resultado;
	private String _operando;
	/**
	 * Passed to GenerarOperaciones to set the question range.
	 */
	private String _dificultad;
	/**
	 * Counters start at 0 when the app process starts, until Operaciones loads them from the
	 * statistics table.
	 */
	private int suma_c;
	private int resta_c;
	private int multi_c;
	private int divide_c;
	private int suma_i;
	private int resta_i;
	private int multi_i;
	private int divide_i;
	/**
	 * Set by Operaciones to the score of the round that just ended, even when it is not a higher
	 * score.
	 */
	private int _mayorPuntaje;
	private int _puntajeBD;

	
	/*
	 * Get
	 */
	public String get_suma() {
		return _suma;
	}

	public String get_resta() {
		return _resta;
	}

	public String get_multiplicacion() {
		return _multiplicacion;
	}

	public String get_division() {
		return _division;
	}

	public String get_resultado() {
		return _resultado;
	}

	public String get_operando() {
		return _operando;
	}

	public String get_dificultad() {
		return _dificultad;
	}
	
	public int get_mayorPuntaje() {
		return _mayorPuntaje;
	}
	
	public int get_puntajeBD() {
		return _puntajeBD;
	}

	public int getSuma_c() {
		return suma_c;
	}

	public void setSuma_c(int suma_c) {
		this.suma_c = suma_c;
	}

	public int getResta_c() {
		return resta_c;
	}

	public void setResta_c(int resta_c) {
		this.resta_c = resta_c;
	}

	public int getMulti_c() {
		return multi_c;
	}

	public void setMulti_c(int multi_c) {
		this.multi_c = multi_c;
	}

	public int getDivide_c() {
		return divide_c;
	}

	/*
	 * Set
	 */
	public void set_suma(String _suma) {
		this._suma = _suma;
	}

	public void set_resta(String _resta) {
		this._resta = _resta;
	}

	public void set_multiplicacion(String _multiplicacion) {
		this._multiplicacion = _multiplicacion;
	}

	public void set_division(String _division) {
		this._division = _division;
	}

	public void set_resultado(String _resultado) {
		this._resultado = _resultado;
	}

	public void set_operando(String _operando) {
		this._operando = _operando;
	}

	public void set_dificultad(String _dificultad) {
		this._dificultad = _dificultad;
	}
	
	/**
	 * Stores the value given with no comparison, so the caller decides whether it is a record.
	 */
	public void set_mayorPuntaje(int _mayorPuntaje) {
		this._mayorPuntaje = _mayorPuntaje;
	}
	
	public void set_puntajeBD(int _puntajeBD) {
		this._puntajeBD = _puntajeBD;
	}

	public void setDivide_c(int divide_c) {
		this.divide_c = divide_c;
	}

	public int getSuma_i() {
		return suma_i;
	}

	public void setSuma_i(int suma_i) {
		this.suma_i = suma_i;
	}

	public int getResta_i() {
		return resta_i;
	}

	public void setResta_i(int resta_i) {
		this.resta_i = resta_i;
	}

	public int getMulti_i() {
		return multi_i;
	}

	public void setMulti_i(int multi_i) {
		this.multi_i = multi_i;
	}

	public int getDivide_i() {
		return divide_i;
	}

	public void setDivide_i(int divide_i) {
		this.divide_i = divide_i;
	}

	/*
	 * Metodos
	 */
	
	/*
	 * Ofrecer la version completa
	 */
	public void mensaje(View view, final Context cont) {
		
		AlertDialog.Builder builder = new AlertDialog.Builder(cont);
		builder.setMessage(R.string.lblMensajeObtener);
		
		builder.setPositiveButton(R.string.btnObtenerCancel, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});
		
		builder.setNegativeButton(R.string.btnObtenerFull, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.evlera.appmatematica"));
				cont.startActivity(marketIntent);
			}
		});

		AlertDialog dialog = builder.create();
		dialog.show();
	}
}
