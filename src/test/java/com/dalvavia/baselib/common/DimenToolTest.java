/*
 * Checks the dimension tool end to end: a small dimens.xml is written into a temporary project
 * tree, the tool is started as its own JVM with that tree as working directory, and the six
 * screen-width folders it must produce are read back. Each output file has to keep the sp and dp
 * entries scaled by one factor per folder, leave out the px entry and parse as XML.
 */
package com.dalvavia.baselib.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * The desktop tool, run as its README says from a folder that holds its input.
 */
public class DimenToolTest {
    /**
     * Gives each run an empty root that JUnit deletes afterwards, so files from one run never
     * satisfy the next.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void writesScaledCopiesOfTheDimens() throws Exception {
        // The tool reads baselib/src/main/res/values/dimens.xml relative to its working directory,
        // so the tree is built under the temporary root.
        File values = new File(folder.getRoot(), "baselib/src/main/res/values");
        assertTrue(values.mkdirs());
        Files.write(new File(values, "dimens.xml").toPath(), ("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
                + "<resources>\n"
                + "    <dimen name=\"text\">16sp</dimen>\n"
                + "    <dimen name=\"gap\">15dp</dimen>\n"
                + "    <dimen name=\"line\">1px</dimen>\n"
                + "</resources>\n").getBytes(StandardCharsets.UTF_8));
        // The classpath is the directory or jar DimenTool was loaded from, so the child JVM runs
        // the same compiled class.
        String classes = new File(DimenTool.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
        // The running JDK's java binary starts the tool, directory() makes the temporary root its
        // working directory, and inheritIO sends its output to the test log.
        Process tool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", classes, DimenTool.class.getName())
                .directory(folder.getRoot()).inheritIO().start();
        // Exit code 0 is required before any output file is read.
        assertEquals(0, tool.waitFor());

        // Each row is folder width, expected text size and expected gap size: 16sp and 15dp times
        // 0.75, 1, 1.5, 2, 3 and 3.5 with fractions dropped, so 15 × 1.5 = 22.5 is expected as
        // 22dp.
        String[][] expected = {{"240", "12sp", "11dp"}, {"320", "16sp", "15dp"}, {"480", "24sp", "22dp"},
                {"720", "32sp", "30dp"}, {"1080", "48sp", "45dp"}, {"1440", "56sp", "52dp"}};
        for (String[] e : expected) {
            File out = new File(folder.getRoot(), "baselib/src/main/res/values-sw" + e[0] + "dp/dimens.xml");
            String text = new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
            assertTrue(text, text.contains("<dimen name=\"text\">" + e[1] + "</dimen>"));
            assertTrue(text, text.contains("<dimen name=\"gap\">" + e[2] + "</dimen>"));
            // The 1px entry must not be copied into any folder.
            assertFalse(text.contains("px"));
            // Parsing throws on malformed output, which fails the test.
            DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(out);
        }
    }
}
