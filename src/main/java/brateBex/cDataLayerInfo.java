/*
 * Two public fields with no behavior: a data layer's ID and its row count. nRowCount starts at 0
 * and sDataLayerID at null until a run sets them, so the count alone cannot tell an empty result
 * from an unset one.
 */
package brateBex;

import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Type;

/**
 * What one data layer run produced: its ID and its row count.
 */
public class cDataLayerInfo extends system.Object implements ITypeableImplementable, Cloneable {
    private static Class thisClass;
    public String sDataLayerID;
    public int nRowCount;

    public Type _GetType() throws ClassNotFoundException {
        // Gives the type description only when the runtime class is exactly cDataLayerInfo,
        // otherwise null.
        return (thisClass == null ? (thisClass = Class.forName("brateBex.cDataLayerInfo")) : thisClass) == getClass() ? __Attrib._INSTANCE : null;
    }

    public static class __Attrib extends TypeInfo implements Cloneable {
        public static final __Attrib _INSTANCE = new __Attrib();

        public void createTypeData() {
            addTypeData("brateBex.cDataLayerInfo", "brateBex", 1, null, null, null);
            addBaseType("System.Object");
        }
    }
}
