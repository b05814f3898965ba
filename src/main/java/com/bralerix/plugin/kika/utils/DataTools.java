/*
 * Converts dp to pixels and reads the bundled raw themes file into Item objects, one per line.
 */
package com.bralerix.plugin.kika.utils;

import android.content.Context;

import com.bralerix.plugin.kika.model.app.Item;
import com.ikeyboard.theme.AssassinCreed.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public class DataTools {

    public static int dp2px(Context context, float dp) {
        // Scales by screen density and rounds, e.g. 8 dp at density 2.0 gives 16 px, and 1.5 dp at
        // density 1.5 gives 2 (from 2.25).
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    // Lines of name, pkgName, image, downloadUrl
    public static List<Item> loadThemes(Context context) {
        List<Item> items = new ArrayList<Item>();
        Scanner scanner = new Scanner(context.getResources().openRawResource(R.raw.themes));
        while (scanner.hasNextLine()) {
            // A line with fewer than four tab-separated fields, an empty line included, makes the
            // indexing below throw ArrayIndexOutOfBoundsException.
            String[] fields = scanner.nextLine().split("\t");
            Item item = new Item();
            item.name = fields[0];
            item.pkgName = fields[1];
            item.image = fields[2];
            item.downloadUrl = fields[3];
            items.add(item);
        }
        scanner.close();
        return items;
    }
}
