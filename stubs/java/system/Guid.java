// Stands in for the .NET-on-Java runtime, which cannot be had: only the members this program calls.
package system;

import java.util.UUID;

public class Guid extends system.Object {
    private final UUID uuid;

    private Guid(UUID uuid) {
        this.uuid = uuid;
    }

    public static Guid NewGuid() {
        return new Guid(UUID.randomUUID());
    }

    public String toString() {
        return uuid.toString();
    }
}
