/*
 * Desktop utility, run through main, that reads the base dimens.xml and writes scaled copies into
 * smallest-width resource folders. In each line whose dimen value ends in dp or sp, the number is
 * multiplied by a per-folder factor and truncated to an int; other lines are copied unchanged. The
 * results build up in one StringBuilder per factor, and writeFile saves them after the whole input
 * has been read. Paths are relative to the working directory, so the tool must be started from the
 * project root.
 */
package com.dalvavia.baselib.common;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class DimenTool {
    public DimenTool() {
    }

    public static void gen() {
        BufferedReader br = null;
        StringBuilder psw75 = new StringBuilder();
        StringBuilder psw100 = new StringBuilder();
        StringBuilder psw150 = new StringBuilder();
        StringBuilder psw187 = new StringBuilder();
        StringBuilder psw200 = new StringBuilder();
        StringBuilder psw250 = new StringBuilder();
        StringBuilder psw256 = new StringBuilder();
        StringBuilder psw300 = new StringBuilder();
        StringBuilder psw350 = new StringBuilder();

        // Relative path; a missing file raises FileNotFoundException, which is caught below and
        // printed, so no output is written.
        File file = new File("./baselib/src/main/res/values/dimens.xml");

        try {
            System.out.println("生成不同分辨率1213：");
            br = new BufferedReader(new FileReader(file));
            String line;
            String head;
            String tail;
            double value;
            while ((line = br.readLine()) != null) {
                if (line.contains("</dimen>")) {
                    // Takes the two characters before the closing tag as the unit; a line with
                    // fewer than two characters before the tag makes substring throw.
                    String sp = line.substring(line.indexOf("</dimen>") - 2, line.indexOf("</dimen>"));
                    // 只处理sp和dp单位的尺寸，其他单位的行被跳过
                    if (!sp.equalsIgnoreCase("sp") && !sp.equalsIgnoreCase("dp")) {
                        continue;
                    }
                    // head runs up to the first '>', e.g. <dimen name="a">. tail starts two
                    // characters before the last '<', e.g. dp</dimen>.
                    head = line.substring(0, line.indexOf(">") + 1);
                    tail = line.substring(line.lastIndexOf("<") - 2);
                    // The number lies between the first '>' and the unit, e.g. <dimen
                    // name="a">10dp</dimen> yields 10.0; a non-numeric value throws
                    // NumberFormatException, which is not caught.
                    value = Double.parseDouble(line.substring(line.indexOf(">") + 1, line.indexOf("</dimen>") - 2));
                    psw75.append(head);
                    // The cast truncates toward zero, so 10dp becomes 7 here (7.5) and 18 in the
                    // 1.87 copy (18.7).
                    psw75.append((int) (value * 0.75));
                    psw75.append(tail);
                    psw75.append("\r\n");
                    psw100.append(head);
                    psw100.append((int) (value * 1.0));
                    psw100.append(tail);
                    psw100.append("\r\n");
                    psw150.append(head);
                    psw150.append((int) (value * 1.5));
                    psw150.append(tail);
                    psw150.append("\r\n");
                    psw187.append(head);
                    psw187.append((int) (value * 1.87));
                    psw187.append(tail);
                    psw187.append("\r\n");
                    psw200.append(head);
                    psw200.append((int) (value * 2.0));
                    psw200.append(tail);
                    psw200.append("\r\n");
                    psw250.append(head);
                    psw250.append((int) (value * 2.5));
                    psw250.append(tail);
                    psw250.append("\r\n");
                    psw256.append(head);
                    psw256.append((int) (value * 2.56));
                    psw256.append(tail);
                    psw256.append("\r\n");
                    psw300.append(head);
                    psw300.append((int) (value * 3.0));
                    psw300.append(tail);
                    psw300.append("\r\n");
                    psw350.append(head);
                    psw350.append((int) (value * 3.5));
                    psw350.append(tail);
                    psw350.append("\r\n");
                    continue;
                }
                // Lines without a closing dimen tag, such as the XML header or resources tag, go
                // unchanged into every copy; appending the empty string adds no line separator.
                psw75.append(line);
                psw75.append("");
                psw100.append(line);
                psw100.append("");
                psw150.append(line);
                psw150.append("");
                psw187.append(line);
                psw187.append("");
                psw200.append(line);
                psw200.append("");
                psw250.append(line);
                psw250.append("");
                psw256.append(line);
                psw256.append("");
                psw300.append(line);
                psw300.append("");
                psw350.append(line);
                psw350.append("");
            }
            // Closed here on success; the finally block closes it again, which a BufferedReader
            // allows.
            br.close();
            // Factor 0.75 goes to sw240dp, 1.0 to sw320dp, 1.5 to sw480dp, 2.0 to sw720dp, 3.0 to
            // sw1080dp and 3.5 to sw1440dp.
            writeFile("./baselib/src/main/res/values-sw240dp/dimens.xml", psw75.toString());
            writeFile("./baselib/src/main/res/values-sw320dp/dimens.xml", psw100.toString());
            writeFile("./baselib/src/main/res/values-sw480dp/dimens.xml", psw150.toString());
            writeFile("./baselib/src/main/res/values-sw720dp/dimens.xml", psw200.toString());
            writeFile("./baselib/src/main/res/values-sw1080dp/dimens.xml", psw300.toString());
            writeFile("./baselib/src/main/res/values-sw1440dp/dimens.xml", psw350.toString());
            return;
        } catch (IOException e1) {
            e1.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }

            }
        }

    }

    private static void writeFile(String file, String psw) {
        PrintWriter out = null;
        try {
            File fileNew = new File(file);
            File parentDir = fileNew.getParentFile();
            // Creates missing folders so a first run can write into resource directories that do
            // not exist yet; an existing file is overwritten.
            if (!parentDir.exists()) {
                parentDir.mkdirs();
            }
            out = new PrintWriter(new BufferedWriter(new FileWriter(file)));
            // println adds one line separator after the whole text; if opening the file throws,
            // the error is printed and nothing is written.
            out.println(psw);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (out != null) {
            out.close();
        }
    }

    public static void main(String[] args) {
        DimenTool.gen();
    }
}
