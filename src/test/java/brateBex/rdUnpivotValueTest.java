/*
 * Feeds rdData XML from memory through rdUnpivotValue.ProcessDataStream and checks the row count
 * and output it produces, and also calls the static SplitQualifier. unpivot sets the fields the
 * filter reads, splitting column Tags on commas.
 */
package brateBex;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

import clr.compiler.ITypeable;

import system.IO.MemoryStream;
import system.IO.Stream;
import system.ObjectRefWrapper;

/**
 * Begins behind the licence check, which always refuses: the filter is built without its
 * constructor's check and its settings are set here.
 */
class rdUnpivotValueTest {
    private static String unpivot(String qualifier, int memoryLimit, String xml) throws Exception {
        // _Debug is set first because rdState is built from it.
        rdUnpivotValue filter = new rdUnpivotValue((ITypeable) null);
        filter._Debug = new rdDebug("unpivot");
        filter._State = new rdState(filter._Debug);
        filter._sUnpivotColumn = "Tags";
        filter._sDelimiter = ",";
        filter._sQualifier = qualifier;
        // The tests pass 1 MiB or 10 bytes. The 10-byte case expects the result in file output, as
        // its name says.
        filter._nMemoryStreamLimitBytes = memoryLimit;
        Stream out = filter.ProcessDataStream(new ObjectRefWrapper(new MemoryStream(xml.getBytes(StandardCharsets.UTF_8))));
        try (var in = out.asInputStream()) {
            // The result is the row count, a space, then the output XML.
            return filter._nRowCount + " " + new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    void splitsTheColumnIntoRows() throws Exception {
        // "a, b,,c" gives a, b and c: the space is trimmed and the empty piece dropped. Row 2,
        // which has no Tags, is kept once with Tags="" and keeps its Note child, for 4 rows.
        // Self-closing rows come out with end tags.
        assertEquals("4 <rdData ID=\"D\"><Row ID=\"1\" Tags=\"a\"></Row><Row ID=\"1\" Tags=\"b\"></Row><Row ID=\"1\" Tags=\"c\"></Row>"
                + "<Row ID=\"2\" Tags=\"\"><Note>n</Note></Row></rdData>",
                unpivot(null, 1 << 20, "<rdData ID=\"D\"><Row ID=\"1\" Tags=\"a, b,,c\"/><Row ID=\"2\"><Note>n</Note></Row></rdData>"));
    }

    @Test
    void keepsQualifiedDelimitersInTheFileOutput() throws Exception {
        // With the " qualifier, y,z stays one value, keeping its quotes written as &quot;.
        assertEquals("2 <rdData><Row Tags=\"x\"></Row><Row Tags=\"&quot;y,z&quot;\"></Row></rdData>",
                unpivot("\"", 10, "<rdData><Row Tags='x,\"y,z\"'/></rdData>"));
    }

    @Test
    void splitsOnADelimiterOfTwoCharacters() {
        // A "||" inside quotes is not a split point, and the quotes stay in the piece.
        assertArrayEquals(new String[] {"a", "\"b||c\"", "d"}, rdUnpivotValue.SplitQualifier("a||\"b||c\"||d", "||", "\"", false));
    }
}
