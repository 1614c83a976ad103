/*
 * Reads text assets line by line and builds the asset path of a chapter file from testament, book
 * and chapter number; loadChapter hands that path to readLines.
 */
package app.ui3;

import android.content.Context;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class BibleTextReader {

    private Context context;

    public BibleTextReader(Context context) {
        this.context = context;
    }

    /**
     * Keeps every line that is not empty after trimming; any exception is printed and the lines
     * read so far are returned, so a missing asset gives an empty list.
     */
    public List readLines(String assetPath) {
        List lines = new ArrayList();
        try {
            InputStream in = context.getAssets().open(assetPath);
            DataInputStream dataIn = new DataInputStream(in);

            String line;
            // Read file line by line, skipping blank lines
            while ((line = dataIn.readLine()) != null) {
                if (!line.trim().equals("")) {
                    lines.add(line);
                }
            }

            dataIn.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lines;
    }

    public List loadChapter(int testament, String book, int chapter) {
        String basePath = "datos/";
        if (testament == 1) {
            basePath = basePath + "Antiguo Testamento/";
        } else {
            basePath = basePath + "Nuevo Testamento/";
        }
        // Remove dots from book name
        basePath = basePath + book.replace(".", "") + "/";

        // Load chapter file
        return readLines(basePath + (chapter < 10 ? "test0" : "test") + chapter + ".txt");
    }
}
