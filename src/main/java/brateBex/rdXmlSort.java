package brateBex;

import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.IDisposable;
import system.IO.Stream;
import system.ObjectRefWrapper;
import system.Type;

public class rdXmlSort extends system.Object implements IDisposable, ITypeableImplementable, Cloneable {
    private static Class thisClass;

    public Type _GetType() throws ClassNotFoundException {
        return (thisClass == null ? (thisClass = Class.forName("brateBex.rdXmlSort")) : thisClass) == getClass() ? __Attrib._INSTANCE : null;
    }

    public rdXmlSort(String cacheFolder, String arrayLimit, rdDebug dbug) {
    }

    public void AddKey(String column, String dataType, String order) {
    }

    public void set_SegmentSize(long bytes) {
    }

    public Stream Sort$LSystem_IO_Stream$$$rdXmlSort$LSystem_IO_Stream$$$(ObjectRefWrapper stream) {
        throw new UnsupportedOperationException("TODO");
    }

    public int get_RowCount() {
        return 0;
    }

    public void Dispose() {
    }

    public static class __Attrib extends TypeInfo implements Cloneable {
        public static final __Attrib _INSTANCE = new __Attrib();

        public void createTypeData() {
            addTypeData("brateBex.rdXmlSort", "brateBex", 1, null, null, null);
            addBaseType("System.Object");
        }
    }
}
