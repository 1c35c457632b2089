/*
 * Checks that building a Model arms a heap warning that prints "Memory usage low!!!" after the
 * heap is filled to about three quarters of its maximum.
 */
package fr.renrorex.smac.core;

import static org.junit.Assert.assertTrue;

import fr.renrorex.smac.gui.GUIApplet;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class MemoryWarningTest {

	@Test(timeout = 120000)
	public void modelWarnsOnceTheHeapPassesSixtyPercent() throws Exception {
		// The label list gets 61 entries before Model is built, the size the language file gives
		// in the GUI tests.
		GUIApplet.dico = new ArrayList<String>(Collections.nCopies(61, "label"));
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		List<long[]> held = new ArrayList<long[]>();
		new Model();
		// Output is captured only after the Model exists. The heap then fills with 8 MB arrays up
		// to 75% of max: a 1024 MB max stops at 96 arrays, 768 MB. The print is then polled for up
		// to 5 s.
		System.setOut(new PrintStream(printed, true));
		try {
			long max = Runtime.getRuntime().maxMemory();
			while (held.size() * 8L * (1 << 20) < max * 0.75)
				held.add(new long[1 << 20]);
			for (int i = 0; i < 100 && !printed.toString().contains("Memory usage low!!!"); i++)
				Thread.sleep(50);
		} finally {
			// Dropping the arrays and restoring System.out in finally keeps a failure from
			// exhausting memory or hiding output in later tests.
			held.clear();
			System.setOut(out);
		}
		assertTrue(printed.toString().contains("Memory usage low!!!"));
	}
}
