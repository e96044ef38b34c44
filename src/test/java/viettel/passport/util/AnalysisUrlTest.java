/*
 * Exercises AnalysisUrl's static helpers. getListModules folds a set of URLs into a map of Module
 * by name. checkRequest sorts a request URL against that map into one of four constants.
 * getModuleName and isHaveComponent split a URL at its separators. nameOptimize normalises
 * spacing, and main's console output is captured and checked.
 */
package viettel.passport.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;

import org.junit.Test;

public class AnalysisUrlTest {

	/**
	 * The LinkedHashSet keeps the URLs in the given order, so the merge can be checked in both
	 * orders.
	 */
	private static HashMap<String, Module> modules(String... urls) {
		return AnalysisUrl.getListModules(new LinkedHashSet<String>(Arrays.asList(urls)));
	}

	@Test
	public void mainPrintsSampleModulesAndRequestStatus() {
		PrintStream out = System.out;
		// System.out is swapped for a buffer and restored in finally, so a failing main cannot
		// leave later tests printing into it.
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			AnalysisUrl.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		String printed = buffer.toString();
		// These strings pin main's exact format, including the double space after "Value :".
		assertTrue(printed.contains("Key : a Value :  Name = a; isHaveComponent: true"));
		assertTrue(printed.contains("Key : b Value :  Name = b; isHaveComponent: false"));
		assertTrue(printed.contains("Key : c Value :  Name = c; isHaveComponent: true"));
		assertTrue(printed.contains("Key : /userUpload Value :  Name = /userUpload; isHaveComponent: false"));
		assertTrue(printed.contains("status3"));
		assertTrue(printed.contains("ket quatrue"));
	}

	@Test
	public void getListModulesMergesUrlsOfOneModule() {
		// A blank component ("b!  .do", "b!.do") leaves b false, and null, "", "/" and "\\" add no
		// key at all.
		HashMap<String, Module> forward = modules("a!.do", "a!m2.do", "b!  .do", "b!.do", "/userUpload",
				null, "", "/", "\\");
		assertEquals(new HashSet<String>(Arrays.asList("a", "b", "/userUpload")), forward.keySet());
		assertTrue(forward.get("a").getHaveComponent());
		assertFalse(forward.get("b").getHaveComponent());
		assertFalse(forward.get("/userUpload").getHaveComponent());
		// With the URLs reversed, a still ends true, so a component seen in any URL marks the
		// module.
		assertTrue(modules("a!m2.do", "a!.do").get("a").getHaveComponent());
		// Both null and an empty set give null rather than an empty map.
		assertNull(AnalysisUrl.getListModules(null));
		assertNull(AnalysisUrl.getListModules(new HashSet<String>()));
	}

	@Test
	public void checkRequestClassifiesEachKindOfUrl() {
		HashMap<String, Module> list = modules("a!m2.do", "b!.do");
		HashMap<String, Module> empty = new HashMap<String, Module>();
		assertEquals(AnalysisUrl.NotActionDo, AnalysisUrl.checkRequest(null, list));
		assertEquals(AnalysisUrl.NotActionDo, AnalysisUrl.checkRequest("", list));
		// With an empty map, the query string makes this NotActionDo, while the bare URL below is
		// NotAction.
		assertEquals(AnalysisUrl.NotActionDo, AnalysisUrl.checkRequest("a!m2.do?x=1", empty));
		assertEquals(AnalysisUrl.NotAction, AnalysisUrl.checkRequest("a!m2.do", empty));
		assertEquals(AnalysisUrl.NotAction, AnalysisUrl.checkRequest("z!m1.do", list));
		// m9 is never listed, so only the module a and its component flag decide this.
		assertEquals(AnalysisUrl.ActionHaveComponent, AnalysisUrl.checkRequest("a!m9.do", list));
		assertEquals(AnalysisUrl.ActionNoComponent, AnalysisUrl.checkRequest("b.do", list));
	}

	@Test
	public void urlPartsComeFromTheFirstSeparator() {
		assertEquals("a", AnalysisUrl.getModuleName("a!m2.do"));
		// The name ends at the first '.' or '!', so "a.b!c.do" gives "a".
		assertEquals("a", AnalysisUrl.getModuleName("a.b!c.do"));
		assertEquals("/userUpload", AnalysisUrl.getModuleName("/userUpload"));
		// "a!mx" counts as a component but "a!m" does not, and blank, empty, doubled '!' or
		// missing '!' all give false.
		assertTrue(AnalysisUrl.isHaveComponent("a!mx"));
		assertFalse(AnalysisUrl.isHaveComponent("a!m"));
		assertFalse(AnalysisUrl.isHaveComponent("a! m.do"));
		assertFalse(AnalysisUrl.isHaveComponent("a!.do"));
		assertFalse(AnalysisUrl.isHaveComponent("a!.do!m2.do"));
		assertFalse(AnalysisUrl.isHaveComponent("a.do"));
	}

	@Test
	public void nameOptimizeTrimsAndEndsEachWordWithASpace() {
		// Runs of spaces collapse to one, leading spaces go, and the result always ends in one
		// space.
		assertEquals("Nguyen Van A ", AnalysisUrl.nameOptimize("  Nguyen Van A "));
		assertEquals("Nguyen Van A ", AnalysisUrl.nameOptimize("Nguyen  Van   A"));
	}
}
