/*
 * Reads the bundled ns_scan_neutral.xml asset with a pull parser in one of two ways: as a list of
 * countries sorted by name, or as the scan models and frequency ranges listed under one country
 * id. Each call opens the asset again, walks its events once and closes it in finally, so calls
 * share no parser state. Country, DtvModel and Freq are inner classes filled directly from tag
 * attributes and element text. Any exception during parsing throws away partial results and
 * returns an empty list, never null.
 */
package com.dalvavia.lytv.model;

import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;

import com.dalvavia.lytv.MyApp;
import com.dalvavia.lytv.comparator.CountryComparator;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class XmlParser {
    private static final String TAG = "----XmlParser";

    /**
     * This is an inner class, so instances can only be created through an XmlParser instance, as
     * the parse methods do.
     */
    public class Country {
        public int id;
        public String name;
        /**
         * True only when the enable attribute parses to 1.
         */
        public boolean enable;

        @Override
        public String toString() {
            return "Country{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    ", enable=" + enable +
                    '}';
        }
    }

    public class DtvModel {
        public int id;
        public String name;
        public int section;
        /**
         * Holds the ranges from the scan elements inside this dtvmode, in document order.
         */
        public List<Freq> freqList;

        @Override
        public String toString() {
            return "DtvModel{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    ", section=" + section +
                    ", freqList=" + freqList +
                    '}';
        }
    }

    public class Freq {
        /**
         * Stored as the element's integer text multiplied by 1000.
         */
        public int startFreq;
        public int endFreq;
        public int stepFreq;

        @Override
        public String toString() {
            return "Freq{" +
                    "startFreq=" + startFreq +
                    ", endFreq=" + endFreq +
                    ", stepFreq=" + stepFreq +
                    '}';
        }
    }

    /**
     * Creates the list on the root start tag, adds each country on its end tag, then sorts with
     * CountryComparator. A missing or non-numeric id or enable attribute makes parseInt throw, and
     * the whole result becomes empty.
     */
    public List<Country> getCountryFromXml() {
        List<Country> countries;
        InputStream inputStream = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            int event = parser.getEventType();
            inputStream = MyApp.getContext().getAssets().open("ns_scan_neutral.xml");
            parser.setInput(inputStream, "UTF-8");
            Country country = null;
            countries = null;
            while (event != XmlPullParser.END_DOCUMENT) {
                String name = parser.getName();
                Log.e(TAG, "country name=" + name);
                // Text and document events have no name, so they are skipped before the switch.
                if (name == null) {
                    event = parser.next();
                    continue;
                }
                switch (event) {
                    case XmlPullParser.START_TAG:
                        if (name.equals("root")) {
                            countries = new ArrayList<>();
                        } else if (name.equals("country")) {
                            country = new Country();
                            country.id = Integer.parseInt(parser.getAttributeValue("", "id"));
                            String countryName = parser.getAttributeValue("", "name");
                            Log.e(TAG, "country.name=" + countryName);
                            country.name = countryName;
                            country.enable = 1 == Integer.parseInt(parser.getAttributeValue("", "enable"));
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if (name.equals("country")) {
                            // The list exists only if a root tag came first; otherwise this add
                            // throws and the catch returns an empty list.
                            countries.add(country);
                            country = null;
                        }
                        break;
                }
                event = parser.next();
            }
            Collections.sort(countries, new CountryComparator());
        } catch (Exception e) {
            e.printStackTrace();
            // Countries read so far are dropped, so callers get an empty list rather than a
            // partial one or null.
            countries = new ArrayList<>();
        } finally {
            closeAsset(inputStream);
        }
        return countries;
    }

    /**
     * Scans until it reaches the country whose first attribute equals countryID, collects each
     * dtvmode under it together with its scan ranges, and stops at that country's end tag. An
     * unknown id returns an empty list.
     */
    public List<DtvModel> getModelFromXml(int countryID) {
        List<DtvModel> models = new ArrayList<>();
        InputStream inputStream = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            int eventType = parser.getEventType();
            inputStream = MyApp.getContext().getAssets().open("ns_scan_neutral.xml");
            parser.setInput(inputStream, "UTF-8");
            DtvModel model = null;
            List<Freq> freqList = null;
            Freq freq = null;
            // isMatch turns on at the wanted country's start tag, and isFinish, set at that
            // country's end tag, ends the loop early.
            boolean isMatch = false;
            boolean isFinish = false;

            while (eventType != XmlPullParser.END_DOCUMENT && !isFinish) {
                String name = parser.getName();
                if (TextUtils.isEmpty(name)) {
                    eventType = parser.next();
                    continue;
                }

                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        models = new ArrayList<>();
                        break;
                    case XmlPullParser.START_TAG:
                        // The id is read by position, so it must be the country tag's first
                        // attribute. Every country tag before the match is parsed this way, and a
                        // non-numeric value stops the parse with an empty list.
                        if (name.equals("country") && Integer.parseInt(parser.getAttributeValue(0)) == countryID) {
                            isMatch = true;
                        }
                        if (!isMatch) {
                            break;
                        }
                        // dtvmode starts a new freqList so that each model gets its own ranges,
                        // and scan creates the Freq that the following startFreq, endFreq and
                        // stepFreq fill.
                        switch (name) {
                            case "dtvmode":
                                model = new DtvModel();
                                freqList = new ArrayList<>();
                                model.id = Integer.parseInt(parser.getAttributeValue("", "id"));
                                model.name = parser.getAttributeValue("", "name");
                                model.section = Integer.parseInt(parser.getAttributeValue("", "scan_section"));
                                break;
                            case "scan":
                                freq = new Freq();
                                break;
                            case "startFreq":
                                // nextText reads the element text and leaves the parser on that
                                // element's end tag, which the next() call then moves past, so
                                // these tags never reach the END_TAG branch. For example, text 474
                                // gives 474000.
                                freq.startFreq = Integer.parseInt(parser.nextText())*1000;
                                break;
                            case "endFreq":
                                freq.endFreq = Integer.parseInt(parser.nextText())*1000;
                                break;
                            case "stepFreq":
                                freq.stepFreq = Integer.parseInt(parser.nextText())*1000;
                                break;
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if (!isMatch) {
                            break;
                        }
                        switch (name) {
                            case "scan":
                                freqList.add(freq);
                                break;
                            case "dtvmode":
                                model.freqList = freqList;
                                models.add(model);
                                model = null;
                                break;
                            case "country":
                                // Stops after the first matching country, so later countries with
                                // the same id are ignored.
                                isFinish = true;
                                break;
                        }
                        break;
                }
                eventType = parser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any parse failure throws away the models collected so far.
            models = new ArrayList<>();
        } finally {
            closeAsset(inputStream);
        }
        return models;
    }

    /**
     * Closes the asset stream after a parse, whether it finished, stopped early or failed.
     */
    private static void closeAsset(InputStream inputStream) {
        if (inputStream == null) return;
        try {
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
