/*
 * Checks which country and mode the scan screen selects when no spinner positions are stored. The
 * @Before clears the preference singleton, and each test then builds ScanAct and drains the main
 * looper so the posted selections apply. It then reads the names of the selected Country and
 * DtvModel: the default locale gives Singapore with T-DMB, and the "ja" qualifier gives Japan with
 * ISDB-T.
 */
package com.dalvavia.lytv;

import static org.junit.Assert.assertEquals;

import android.widget.Spinner;

import com.dalvavia.lytv.act.ScanAct;
import com.dalvavia.lytv.model.XmlParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The first visit of the scan screen, with no stored spinner positions.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanFallbackTest {
    @Before
    public void noStoredPositions() throws Exception {
        // Without this reset, a position saved by an earlier test in the same process would be
        // read back instead of the fallback.
        ScreensTest.freshStorage();
    }

    @Test
    public void otherDevicesStartOnTheSixthCountryWithItsThirdMode() {
        ScanAct scan = Robolectric.setupActivity(ScanAct.class);
        ScreensTest.idle();
        assertEquals("Singapore", ((XmlParser.Country) ((Spinner) scan.findViewById(R.id.spCountry)).getSelectedItem()).name);
        assertEquals("T-DMB", ((XmlParser.DtvModel) ((Spinner) scan.findViewById(R.id.spModel)).getSelectedItem()).name);
    }

    @Test
    public void japaneseDevicesStartOnJapanWithIsdbT() {
        // The qualifier must be set before setupActivity so the activity is created with the
        // Japanese configuration.
        RuntimeEnvironment.setQualifiers("ja");
        ScanAct scan = Robolectric.setupActivity(ScanAct.class);
        ScreensTest.idle();
        assertEquals("Japan", ((XmlParser.Country) ((Spinner) scan.findViewById(R.id.spCountry)).getSelectedItem()).name);
        assertEquals("ISDB-T", ((XmlParser.DtvModel) ((Spinner) scan.findViewById(R.id.spModel)).getSelectedItem()).name);
    }
}
