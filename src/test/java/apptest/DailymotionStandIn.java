package apptest;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Starts the Dailymotion API stand-in (stubs/dailymotion) as a process of its own, stops it,
 * and tells which catalog videos it lists on a page of a search.
 */
public final class DailymotionStandIn {
    static final int ID = 0, TITLE = 1, CHANNEL = 2, DURATION = 3;

    private DailymotionStandIn() {
    }

    static Process start() throws IOException {
        // Paths are relative, so run from the project root with stub.keystore and stub.storepass
        // set as system properties.
        Process process = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "stubs/dailymotion/DailymotionApi.java",
                System.getProperty("stub.keystore"), System.getProperty("stub.storepass"))
                .redirectError(ProcessBuilder.Redirect.INHERIT).start();
        // Blocks until the child's first output line, printed only once it listens; null means it
        // exited first.
        String line = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
        if (line == null) {
            process.destroy();
            throw new IllegalStateException("the Dailymotion API stand-in did not start");
        }
        return process;
    }

    static void stop(Process process) throws InterruptedException {
        if (process != null) {
            process.destroy();
            process.waitFor();
        }
    }

    /** The catalog's videos on that page of that search: every word of the search in the title, ten a page. */
    static List<String[]> page(String search, int page) throws IOException {
        List<String[]> matches = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get("stubs/dailymotion/catalog.tsv"))) {
            String[] video = line.split("\t");
            // Same rule as the server: every search word must be a word of the title.
            if (words(video[TITLE]).containsAll(words(search))) {
                matches.add(video);
            }
        }
        // Page 3 of 23 matches gives subList(20, 23); a page past the end gives an empty list.
        return matches.subList(Math.min(10 * (page - 1), matches.size()), Math.min(10 * page, matches.size()));
    }

    private static List<String> words(String text) {
        List<String> words = new ArrayList<>();
        // Cartoon-2016 gives cartoon and 2016; a leading separator's empty token is dropped.
        for (String word : text.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
            if (!word.isEmpty()) {
                words.add(word);
            }
        }
        return words;
    }
}
