/*
 * Checks BinarySearch.Search over a MemoryStream of UTF-8 bytes, which returns the match position,
 * or -1 when there is no match.
 */
package brateBex;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

import system.IO.MemoryStream;

class BinarySearchTest {
    private static long search(String text, String stringToLookFor) {
        BinarySearch search = new BinarySearch();
        search.stream = new MemoryStream(text.getBytes(StandardCharsets.UTF_8));
        return search.Search(stringToLookFor, 0);
    }

    @Test
    void restartsAtTheSecondFirstByte() {
        // The second 'a' breaks the partial match, and the search must resume from that byte;
        // skipping it would miss the match at 1.
        assertEquals(1, search("aab", "ab"));
        assertEquals(1, search("aaab", "aab"));
    }

    @Test
    void noMatchGivesMinusOne() {
        assertEquals(-1, search("aab", "c"));
    }

    @Test
    void matchesAllUtf8BytesOfTheString() {
        // è and é share their first UTF-8 byte, so comparing only that byte would report a false
        // match.
        assertEquals(-1, search("è", "é"));
    }
}
