/*
 * Tests GenerarOperaciones by generating many random operations, splitting each text on runs of
 * spaces into operand, sign, operand and result tokens, and recomputing the result with apply. The
 * first test checks the allowed signs, operand range, exact division, non-negative results and how
 * close the offered answer choices are. The second test checks that mode 2 puts a ? in place of
 * one operand and that getResultado returns the hidden operand.
 */
package com.evlera.appmatematicafree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GenerarOperacionesTest {

    /**
     * Expected division token in t[1]; only when it appears must the operands divide exactly.
     */
    private static final String DIVIDE = "\u00f7";

    /**
     * Any sign other than +, - or x falls through to integer division, so 7 and 2 with that sign
     * give 3.
     */
    private static int apply(int a, String signo, int b) {
        switch (signo) {
            case "+": return a + b;
            case "-": return a - b;
            case "x": return a * b;
            default: return a / b;
        }
    }

    @Test
    public void resultsAreNonNegativeExactFromEnabledSignsOnlyAndChoicesWithinTwelve() {
        GenerarOperaciones gen = new GenerarOperaciones();
        for (int i = 0; i < 500; i++) {
            // The fifth argument alternates between "1" and "0" on each pass, and neither setting
            // may allow a sign other than - or division.
            String[] t = gen.generarOperacion("2", "0", "1", "0", i % 2 == 0 ? "1" : "0", 1).split(" +");
            int a = Integer.parseInt(t[0]), b = Integer.parseInt(t[2]);
            assertTrue(t[1].equals("-") || t[1].equals(DIVIDE));
            assertTrue(a >= 1 && a <= 99 && b >= 1 && b <= 99);
            if (t[1].equals(DIVIDE)) assertEquals(0, a % b);
            assertEquals(apply(a, t[1], b), gen.getResultado());
            assertTrue(gen.getResultado() >= 0);
            // A generated choice must be non-negative and within 12 of the result, so a result of
            // 5 allows 0 through 17.
            int choice = gen.generarResultados(gen.getResultado());
            assertTrue(choice >= 0 && Math.abs(choice - gen.getResultado()) <= 12);
        }
    }

    @Test
    public void resolverTwoHidesAnOperandAndReturnsIt() {
        GenerarOperaciones gen = new GenerarOperaciones();
        boolean first = false, second = false;
        // 200 passes make it very likely that both hiding positions come up; the final assert
        // requires both.
        for (int i = 0; i < 200; i++) {
            String[] t = gen.generarOperacion("1", "1", "1", "1", "1", 2).split(" +");
            int result = Integer.parseInt(t[4]);
            if (t[0].equals("?")) {
                first = true;
                assertEquals(result, apply(gen.getResultado(), t[1], Integer.parseInt(t[2])));
            } else {
                second = true;
                assertEquals("?", t[2]);
                assertEquals(result, apply(Integer.parseInt(t[0]), t[1], gen.getResultado()));
            }
        }
        assertTrue(first && second);
    }
}
