/*
 * Produces random arithmetic exercises as display strings and keeps the expected answer in res.
 * generarOperacion draws two operands by difficulty, picks a sign among the enabled operations,
 * computes the result and builds the text with either the result or one operand hidden.
 * getResultado must be read after that call, because each call overwrites res. generarResultados
 * gives a random value within 12 of a number, and generarPosicionResultado gives a position from 1
 * to 4.
 */
package com.evlera.appmatematicafree;

import java.util.Random;

public class GenerarOperaciones
{
	private Random rand;
	private int op1, op2,res; //resultados
	private String signo;
	/**
	 * generarSigno refills this array from index 0 on each call, and only its first
	 * countOperaciones entries are read.
	 */
	private String[] arrOperaciones;
	private int num,limiteSuperior,limiteInferior;
	
	public GenerarOperaciones()
    {
    	rand = new Random();
    	op1=0;
    	op2=0;
    	res=0;
    	signo="";
    	arrOperaciones = new String[4];
    	limiteInferior=0;
    	limiteSuperior=0;
    }
	
	//	Generación de la operación matemática de forma aleatoria
	public String generarOperacion(String dificultad, String suma, String resta, String multiplicacion, String division, int resolver)
    {
        op1=generarOperando(dificultad);
        op2=generarOperando(dificultad);
        String strOperacion;
        signo=generarSigno(suma, resta, multiplicacion, division);

        switch (signo) {
            case "+":
                res = op1 + op2;
                break;
            case "-":
                res = op1 - op2;
                // A negative result swaps the operands, so subtraction never shows a negative
                // answer; for example 3 - 7 becomes 7 - 3 = 4.
                if (res < 0) {
                    int opTemp = op1;
                    op1 = op2;
                    op2 = opTemp;
                    res = op1 - op2;
                }
                break;
            case "x":
                res = op1 * op2;
                break;
            case "\u00F7"://"÷"
                res = op1 / op2;
                // Both operands are redrawn until op1 divides evenly by op2, so the quotient is an
                // integer; 7 ÷ 2 is rejected and 8 ÷ 4 = 2 is kept.
                while ((op1 % op2) != 0) {
                    op1 = generarOperando(dificultad);
                    op2 = generarOperando(dificultad);
                    res = op1 / op2;
                }
                break;
            default:
                res = 0;
                break;
        }//finaliza el switch
		
		//la variable resolver decide si se oculta un operando o el resultado
        if (resolver == 2) {
            // Determinar cual de los dos operandos se oculta
            int num = rand.nextInt(2) + 1;
            // With resolver 2, one operand is randomly replaced by ?, and res becomes that hidden
            // operand. For example, 4 + 5 with op1 hidden gives "? + 5 = 9" and res 4. With any
            // other resolver value, the result is hidden and res keeps it.
            if (num == 1) {
                strOperacion = "? " + signo + " " + op2 + " = " + res;
                res = op1;
            } else {
                strOperacion = op1 + " " + signo + " ? = " + res;
                res = op2;
            }
        } else {
            strOperacion = op1 + " " + signo + " " + op2 + " =  ?";
        }

        return strOperacion;
    }
    
    /**
     * The operand range depends on dificultad; any value other than "1", "2" or "3" yields 0.
     */
    private int generarOperando(String dificultad)
    {
    	int operando=0;
    	switch(dificultad)
    	{
    	case "1":
            operando = rand.nextInt(9) + 1; //valores: 1 - 9
    		break;
    	case "2":
            operando = rand.nextInt(99) + 1; //valores: 1 - 99
    		break;
    		case "3":
                operando = rand.nextInt(999) + 1; //valores: 1 - 999
    			break;
    	}
    	
    	return operando;
    }
    
    /**
     * Lists the enabled signs in the order +, -, x, ÷ and picks one uniformly at random. With only
     * suma and resta enabled, countOperaciones is 2, so num is 1 or 2, which gives "+" or "-".
     */
    private String generarSigno(String suma, String resta, String multiplicacion, String division)
    {
    	int countOperaciones=0;
    	if(suma.equals("1"))
    	{
    		arrOperaciones[countOperaciones]="+";
    		countOperaciones++;
    	}
    	if(resta.equals("1"))
    	{
    		arrOperaciones[countOperaciones]="-";
    		countOperaciones++;
    	}
    	if(multiplicacion.equals("1"))
    	{
    		arrOperaciones[countOperaciones]="x";
    		countOperaciones++;
    	}
    	if(division.equals("1"))
    	{
    		arrOperaciones[countOperaciones]="\u00F7";//"÷";
    		countOperaciones++;
    	}

        num=1;

        if(countOperaciones>1) {
            num = rand.nextInt(countOperaciones) + 1;// Ese +1 es porque empieza en uno y no en cero
        }
        return arrOperaciones[num-1];//porque no empieza en cero si no en uno
    }
    
    /**
     * Returns a value in the inclusive range [resultado-12, resultado+12], with the lower bound
     * clipped at 0. For 5 the range is 0 to 17; for 20 it is 8 to 32.
     */
    public int generarResultados(int resultado)
    {
    	int intDiferencia=12;
    	limiteInferior=resultado-intDiferencia;
    	if(limiteInferior<0)limiteInferior=0;
    	
    	limiteSuperior=resultado+intDiferencia;
    	return rand.nextInt(limiteSuperior-limiteInferior+1)+limiteInferior;
    }
    
    public int generarPosicionResultado()
    {
    	return rand.nextInt(4)+1;// Ese +1 es porque empieza en uno y no en cero
    }
    
    public int getResultado()
    {
    	return res;
    }
    
}
