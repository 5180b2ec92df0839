/*
 * Sorts generated rdData with rdXmlSort, first on N as a number descending and then on T as text
 * ascending. It checks that a segment size small enough to split the input gives the same order as
 * one segment. It also checks the row count, the kind of stream returned and which files remain in
 * the cache folder.
 */
package brateBex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import system.IO.FileStream;
import system.IO.MemoryStream;
import system.IO.Stream;
import system.ObjectRefWrapper;

class rdXmlSortTest {
    private static String sort(String xml, long segmentSize) throws Exception {
        // Each call uses its own cache folder, so the file count covers only that sort.
        Path cache = Files.createTempDirectory("sort");
        rdXmlSort sorter = new rdXmlSort(cache.toString(), "", new rdDebug("sort"));
        sorter.AddKey("N", "Number", "DESC");
        sorter.AddKey("T", "Text", "ASC");
        // Below 1000 the test expects a FileStream result with just that file left in the cache;
        // otherwise it expects no file.
        sorter.set_SegmentSize(segmentSize);
        Stream sorted = sorter.Sort$LSystem_IO_Stream$$$rdXmlSort$LSystem_IO_Stream$$$(
                new ObjectRefWrapper(new MemoryStream(xml.getBytes(StandardCharsets.UTF_8))));
        // Dispose runs before the sorted stream is read, and the returned stream must still be
        // readable.
        sorter.Dispose();
        assertEquals(40, sorter.get_RowCount());
        assertEquals(segmentSize < 1000, sorted instanceof FileStream);
        try (var files = Files.list(cache)) {
            assertEquals(segmentSize < 1000 ? 1 : 0, files.count(), "only the merged output is left");
        }
        try (var in = sorted.asInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    void severalSegmentsGiveTheSameOrderAsOne() throws Exception {
        StringBuilder xml = new StringBuilder("<rdData ID=\"D\">");
        for (int i = 0; i < 40; i++) {
            // N is empty when i is a multiple of 9, "x" for other multiples of 11, and otherwise
            // i*7%5. For example, i=12 gives 84%5=4 with T "a".
            String n = i % 9 == 0 ? "" : i % 11 == 0 ? "x" : Integer.toString(i * 7 % 5);
            xml.append("<Row I=\"").append(i).append("\" N=\"").append(n).append("\" T=\"").append((char) ('a' + i % 3))
                    .append(i == 5 ? "\"><Note>n &amp; m</Note></Row>" : "\"/>");
        }
        String one = sort(xml.append("</rdData>").toString(), 1 << 20);
        assertEquals(one, sort(xml.toString(), 100));
        // The rows with N=4 are 12(a), 7 and 37(b), then 2, 17 and 32(c), so equal keys keep their
        // input order. Both "" and "x" rows come after every number, tied on N and ordered by T: 0
        // 9 18 27 33 36(a), 22(b), 11(c).
        assertEquals("12 7 37 2 17 32 24 39 4 19 34 14 29 6 21 1 16 31 26 3 13 28 8 23 38 15 30 10 25 5 20 35 0 9 18 27 33 36 22 11",
                Pattern.compile("<Row I=\"(\\d+)\"").matcher(one).results().map(m -> m.group(1)).collect(Collectors.joining(" ")));
        assertTrue(one.startsWith("<rdData ID=\"D\"><Row I=\"12\" N=\"4\" T=\"a\"></Row>"), one);
        assertTrue(one.contains("<Row I=\"5\" N=\"0\" T=\"c\"><Note>n &amp; m</Note></Row>"), one);
    }
}
