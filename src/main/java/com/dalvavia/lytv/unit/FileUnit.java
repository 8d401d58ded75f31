package com.dalvavia.lytv.unit;

import com.dalvavia.lytv.MyApp;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The recordings in MyApp.getVideoPath(), sorted by name. Lists are never null, and empty when the
 * folder is missing.
 */
public class FileUnit {
    public static List<File> getAllRecord() {
        return getRecordByName("");
    }

    /**
     * The recordings whose names contain the keyword.
     */
    public static List<File> getRecordByName(String keyword) {
        List<File> list = new ArrayList<>();
        File dir = MyApp.getVideoPath();
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return list;
        Arrays.sort(files);
        for (File file : files) {
            if (file.getName().contains(keyword)) {
                list.add(file);
            }
        }
        return list;
    }
}
