/*
 * Checks DataLayer calculated columns, sorting and setting errors end to end. Each test writes a
 * report whose DataTable wraps one DataLayer, requests it from the embedded server and compares
 * the whole HTML or error body. PageTestSupport.start must have run first, since table writes into
 * its definitions folder and requests from its server. A report name used again overwrites the
 * earlier definition file.
 */
package brateBex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpResponse;
import java.nio.file.Files;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DataLayerPageTest {
    @BeforeAll
    static void start() throws Exception {
        PageTestSupport.start();
    }

    /**
     * Puts the row elements and then the filter elements inside a DataLayer with ID DL and the
     * given Type, inside DataTable T. It saves this under the name and fetches it with a new
     * client, so no session carries over between calls.
     */
    private static HttpResponse<String> table(String name, String type, String rows, String filters) throws Exception {
        PageTestSupport.report(name, "<Report><Body><DataTable ID=\"T\"><DataLayer ID=\"DL\" Type=\"" + type + "\">" + rows
                + filters + "</DataLayer></DataTable></Body></Report>");
        return PageTestSupport.page(name);
    }

    @Test
    void calculatedColumnThenSortShowsTheComputedRowsInOrder() throws Exception {
        // The script file goes in the definitions folder root, and ScriptFile="total.js" is
        // expected to find it there.
        Files.writeString(PageTestSupport.folder.resolve("total.js"), "function total(price, qty) { return price * qty; }");
        HttpResponse<String> page = table("CalcSort", "Static", "<DataRow Name=\"pear\" Price=\"2\" Qty=\"3\"/>"
                + "<DataRow Name=\"fig\" Price=\"1.5\" Qty=\"4\"/><DataRow Name=\"apple\" Price=\"10\" Qty=\"0.25\"/>"
                + "<DataRow Name=\"kiwi\" Price=\"7\" Qty=\"2\"/>",
                "<CalculatedColumn ID=\"Total\" Formula=\"total(@Data.Price~, @Data.Qty~)\" ScriptFile=\"total.js\"/>"
                + "<SortFilter SortColumn=\"Total, Name\" DataType=\"Number,Text\" SortSequence=\"Descending\"/>");
        assertEquals(200, page.statusCode(), page.body());
        // Totals are 2*3=6, 1.5*4=6, 10*0.25=2.5 and 7*2=14, and 14 prints with no decimals. Kiwi
        // comes first at 14. Fig and pear tie at 6, and fig comes first, so the Descending
        // sequence shows here only on Total while Name breaks the tie ascending. The Total column
        // follows the source columns.
        assertEquals("<html><body><table id=\"T\"><tr><th>Name</th><th>Price</th><th>Qty</th><th>Total</th></tr>"
                + "<tr><td>kiwi</td><td>7</td><td>2</td><td>14</td></tr>"
                + "<tr><td>fig</td><td>1.5</td><td>4</td><td>6</td></tr>"
                + "<tr><td>pear</td><td>2</td><td>3</td><td>6</td></tr>"
                + "<tr><td>apple</td><td>10</td><td>0.25</td><td>2.5</td></tr></table></body></html>", page.body());
    }

    @Test
    void failingFormulaGivesTheErrorResultUntilTheErrorLimit() throws Exception {
        String body = table("CalcErrors", "Static", "<DataRow V=\"2\"/><DataRow V=\"nope\"/><DataRow V=\"(\"/><DataRow V=\"5\"/>",
                "<CalculatedColumn ID=\"R\" Formula=\"@Data.V~ + 1\" ErrorResult=\"ERR\" ErrorLimit=\"2\"/>").body();
        // V=2 gives 3. "nope" and "(" both fail and give ERR. Once those two errors reach
        // ErrorLimit 2, row V=5 gets an empty cell instead of 6.
        assertTrue(body.contains("<tr><td>3</td><td>2</td></tr><tr><td>ERR</td><td>nope</td></tr>"
                + "<tr><td>ERR</td><td>(</td></tr><tr><td></td><td>5</td></tr></table>"), body);
    }

    @Test
    void blankSettingsUnknownTypeAndUnlicensedUnpivotFailWithTheirMessage() throws Exception {
        String row = "<DataRow A=\"1\"/>";
        // Each case gives the DataLayer Type, the filter element and the exact body of the 500
        // response. The unpivot case fails on its licence even though its ColumnName names an
        // existing column.
        String[][] cases = {
            {"Static", "<CalculatedColumn ID=\"C\" Formula=\" \"/>", "The CalculatedColumn Formula attribute cannot be blank."},
            {"Static", "<SortFilter SortColumn=\"\"/>", "SortFilter must have a SortColumn value."},
            {"Static", "<UnpivotValue ColumnName=\"A\"/>", "No licence is available for the Ent edition feature 120102."},
            {"SQL", "", "The DataLayer Type &quot;SQL&quot; is not supported; Static is."},
        };
        for (String[] c : cases) {
            // Every case writes the report name Failing, so each one overwrites the one before.
            HttpResponse<String> page = table("Failing", c[0], row, c[1]);
            assertEquals(500, page.statusCode(), c[1]);
            assertEquals(c[2], page.body());
        }
    }
}
