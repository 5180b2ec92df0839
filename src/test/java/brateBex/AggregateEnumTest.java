/*
 * Checks that AggregateEnum values compare by type as well as value, that Box and the constructor
 * give equal objects, that __Clone__ makes a separate copy, and that hashing agrees with equality.
 */
package brateBex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

import system.ClrInt32;

class AggregateEnumTest {
    @Test
    void equalOnlyToTheSameValue() {
        AggregateEnum sum = new AggregateEnum(AggregateEnum.SUM);
        assertEquals(sum, AggregateEnum.Box(AggregateEnum.SUM));
        assertNotEquals(sum, AggregateEnum.Box(AggregateEnum.AVERAGE));
        // A ClrInt32 holding the same number is not equal, so equality depends on the type as well
        // as the value.
        assertNotEquals(sum, new ClrInt32(AggregateEnum.SUM));
    }

    @Test
    void cloneIsAnIndependentCopy() {
        AggregateEnum max = new AggregateEnum(AggregateEnum.MAX);
        AggregateEnum copy = (AggregateEnum) max.__Clone__();
        assertNotSame(max, copy);
        assertEquals(max, copy);
        copy.setValue(AggregateEnum.MIN);
        // Changing the copy leaves the original at MAX.
        assertEquals(AggregateEnum.MAX, max.getValue());
    }

    @Test
    void equalValuesHashAlike() {
        Set<AggregateEnum> set = new HashSet<>(Set.of(AggregateEnum.Box(AggregateEnum.COUNT)));
        // A separately built instance is found in the set only if hashCode agrees with equals.
        assertTrue(set.contains(new AggregateEnum(AggregateEnum.COUNT)));
    }
}
