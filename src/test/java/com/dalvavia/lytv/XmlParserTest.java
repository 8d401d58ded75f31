/*
 * Checks XmlParser's country and mode lists against the packaged scan plan and against altered
 * plans. usePlan copies the built resource package without its assets, adds a replacement
 * ns_scan_neutral.xml, and installs a PlanApp serving those assets as App's static instance.
 * restore puts the saved application back after each test. A non-numeric country id or a missing
 * enable attribute empties the whole country list, while a missing scan_section on a mode empties
 * only that country's modes.
 */
package com.dalvavia.lytv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.ApkAssets;
import android.content.res.AssetManager;

import com.dalvavia.baselib.App;
import com.dalvavia.lytv.model.XmlParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * XmlParser over the shipped scan plan, and over plans with a bad or missing attribute.
 */
@RunWith(RobolectricTestRunner.class)
public class XmlParserTest {
    /**
     * The application saved before usePlan swapped in a PlanApp; it stays null when a test never
     * calls usePlan, so restore then does nothing.
     */
    private Object realApp;

    /** The application as XmlParser sees it, with another scan plan among its assets. */
    static class PlanApp extends MyApp {
        final AssetManager assets;

        PlanApp(AssetManager assets) {
            this.assets = assets;
        }

        @Override
        public AssetManager getAssets() {
            return assets;
        }

        @Override
        public Context getApplicationContext() {
            return this;
        }
    }

    private static Field appInstance() throws Exception {
        Field instance = App.class.getDeclaredField("instance");
        instance.setAccessible(true);
        return instance;
    }

    /** The built resource package with only its scan plan replaced. */
    private void usePlan(String xml) throws Exception {
        File apk = File.createTempFile("plan", ".apk");
        apk.deleteOnExit();
        // Copies every entry of target/lytv.ap_ except those under assets/, keeping the compiled
        // resources, then writes the given plan as the only asset.
        try (ZipFile in = new ZipFile("target/lytv.ap_"); ZipOutputStream out = new ZipOutputStream(new FileOutputStream(apk))) {
            for (Enumeration<? extends ZipEntry> e = in.entries(); e.hasMoreElements(); ) {
                ZipEntry entry = e.nextElement();
                if (entry.getName().startsWith("assets/")) continue;
                out.putNextEntry(new ZipEntry(entry.getName()));
                in.getInputStream(entry).transferTo(out);
            }
            out.putNextEntry(new ZipEntry("assets/ns_scan_neutral.xml"));
            out.write(xml.getBytes(StandardCharsets.UTF_8));
        }
        // The asset manager reads only the temporary package written above.
        AssetManager assets = new AssetManager.Builder().addApkAssets(ApkAssets.loadFromPath(apk.getPath())).build();
        realApp = appInstance().get(null);
        appInstance().set(null, new PlanApp(assets));
    }

    @After
    public void restore() throws Exception {
        // Only needed when usePlan ran; otherwise the application was never replaced.
        if (realApp != null) appInstance().set(null, realApp);
    }

    /**
     * The first country, Norway (id 44), is always valid: DVB-T from 474 to 858 in steps of 8. The
     * second takes its country and mode attributes verbatim, with a range from 473 to 767 in steps
     * of 6.
     */
    private static String plan(String countryAttributes, String modeAttributes) {
        return "<root><country id=\"44\" name=\"Norway\" enable=\"1\"><dtvmode id=\"1\" name=\"DVB-T\" scan_section=\"1\">"
                + "<scan><startFreq>474</startFreq><endFreq>858</endFreq><stepFreq>8</stepFreq></scan></dtvmode></country>"
                + "<country " + countryAttributes + "><dtvmode " + modeAttributes + ">"
                + "<scan><startFreq>473</startFreq><endFreq>767</endFreq><stepFreq>6</stepFreq></scan></dtvmode></country></root>";
    }

    @Test
    public void shippedPlanListsCountriesByNameWithTheirModes() {
        XmlParser parser = new XmlParser();
        List<String> countries = new ArrayList<>();
        for (XmlParser.Country c : parser.getCountryFromXml()) countries.add(c.name + "/" + c.id);
        // The six shipped countries come back in alphabetical order, each with its numeric id.
        assertEquals(List.of("Argentina/54", "Australia/61", "Brazil/55", "Chile/56", "Japan/81", "Singapore/65"), countries);
        List<XmlParser.DtvModel> modes = parser.getModelFromXml(65);
        assertEquals(3, modes.size());
        assertEquals("DVB-T2", modes.get(1).name);
        // The second mode of Singapore (65) is DVB-T2, whose first range runs from 474000 to
        // 858000 in 8000 steps.
        assertEquals(474000, modes.get(1).freqList.get(0).startFreq);
        assertEquals(858000, modes.get(1).freqList.get(0).endFreq);
        assertEquals(8000, modes.get(1).freqList.get(0).stepFreq);
        // An id with no matching country gives an empty list rather than null.
        assertTrue(parser.getModelFromXml(1).isEmpty());
    }

    @Test
    public void aBadOrMissingCountryAttributeEmptiesTheCountryList() throws Exception {
        // The id "jp" is not a number, and the whole list comes back empty, valid Norway included.
        usePlan(plan("id=\"jp\" name=\"Japan\" enable=\"1\"", "id=\"0\" name=\"ISDB-T\" scan_section=\"1\""));
        assertTrue(new XmlParser().getCountryFromXml().isEmpty());
        // Leaving out enable has the same effect as a bad id.
        usePlan(plan("id=\"81\" name=\"Japan\"", "id=\"0\" name=\"ISDB-T\" scan_section=\"1\""));
        assertTrue(new XmlParser().getCountryFromXml().isEmpty());
    }

    @Test
    public void aMissingModeAttributeEmptiesThatCountrysModes() throws Exception {
        usePlan(plan("id=\"81\" name=\"Japan\" enable=\"1\"", "id=\"0\" name=\"ISDB-T\""));
        XmlParser parser = new XmlParser();
        assertTrue(parser.getModelFromXml(81).isEmpty());
        // Norway's modes, parsed from the country before the broken one, are still returned.
        assertEquals("DVB-T", parser.getModelFromXml(44).get(0).name);
    }
}
