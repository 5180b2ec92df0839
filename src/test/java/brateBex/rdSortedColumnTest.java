/*
 * Checks how rdSortedColumn copies and swaps its Order and ReverseOrder, and how it stores its
 * name, using Matches to compare columns. Matches depends on the name as well as both order
 * fields, as the first test shows.
 */
package brateBex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class rdSortedColumnTest {
    /**
     * DataType is fixed at 1, so only the name and the two order fields vary between columns.
     */
    private static rdSortedColumn column(String name, int order, int reverseOrder) {
        rdSortedColumn column = new rdSortedColumn();
        column.set_ColumnName(name);
        column.DataType = 1;
        column.Order = order;
        column.ReverseOrder = reverseOrder;
        return column;
    }

    @Test
    void copyOrdersTakesOnlyTheDirections() {
        rdSortedColumn remembered = column("Other", 1, 0);
        rdSortedColumn current = column("Amount", 0, 0);
        // Only the orders are copied. current stays Amount with (1,0), so it matches a new Amount
        // (1,0) but not Other.
        current.CopyOrders(remembered);
        assertTrue(current.Matches(column("Amount", 1, 0)));
        assertFalse(current.Matches(remembered));
    }

    @Test
    void swapOrdersExchangesTheDirections() {
        rdSortedColumn current = column("Amount", 0, 1);
        assertFalse(current.Matches(column("Amount", 1, 0)));
        // (0,1) becomes (1,0).
        current.SwapOrders();
        assertTrue(current.Matches(column("Amount", 1, 0)));
    }

    @Test
    void columnNameIsStoredEncoded() {
        rdSortedColumn current = column("Unit Price", 0, 0);
        // The space is stored as _x0020_. A name passed in already encoded matches it.
        assertEquals("Unit_x0020_Price", current.get_ColumnName());
        assertTrue(current.Matches(column("Unit_x0020_Price", 0, 0)));
    }
}
