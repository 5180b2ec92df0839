/*
 * Holds one remembered sort key: an encoded column name, a data type code and a pair of order
 * codes. The string getters map code 1 to Number or descending and every other code to Text or
 * ascending. SwapOrders exchanges the current and reverse order, and CopyOrders takes both from
 * another column. Matches compares name, type and both orders. The nested __Attrib class publishes
 * four properties, four fields and eight method names for reflection.
 */
package brateBex;

import Microsoft.VisualBasic.CompilerServices.Operators;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.MethodData;
import clr.compiler.TypeInfo;

import java.io.ObjectOutputStream;
import java.io.Serializable;

import system.GenericParameterType;
import system.Reflection.ParameterInfo;
import system.Runtime.Serialization.FormatterServices;
import system.Type;

public class rdSortedColumn extends system.Object implements ITypeableImplementable, Serializable, Cloneable
{

    private static Class thisClass;
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    /**
     * 1 means Number, any other value Text; it is published in the metadata as rdXmlSortDataType.
     */
    public int DataType;
    /**
     * 1 means descending, any other value ascending; it is published as rdXmlSortDirection.
     */
    public int Order;
    /**
     * The alternate direction, which SwapOrders makes current; it has no effect on the string
     * getters.
     */
    public int ReverseOrder;
    /**
     * Always stored in encoded form through set_ColumnName; the constructor leaves it null.
     */
    private String _columnName;

    /**
     * Returns the shared metadata only for an exact rdSortedColumn instance, and null for a
     * subclass.
     */
    public Type _GetType() throws ClassNotFoundException
    {
        try
        {
            var cls = thisClass != null ? thisClass : (thisClass = Class.forName("brateBex.rdSortedColumn"));
            return cls.equals(this.getClass()) ? __Attrib._INSTANCE : null;
        }
        catch (Throwable ex)
        {
            throw rethrow(ex);
        }
    }

    /**
     * Reflection metadata listing the four properties, where only ColumnName has a setter, plus
     * the four fields and eight methods.
     */
    public static class __Attrib extends TypeInfo implements Cloneable
    {

        public static final __Attrib _INSTANCE = new brateBex.rdSortedColumn.__Attrib();
        public static final long versionSignature = 1355918497L;

        public void createTypeData()
        {
            addTypeData("brateBex.rdSortedColumn", "brateBex", 8193, null, null, null);
            addBaseType("System.Object");
        }

        public void createConstructorData()
        {
            // The single null slot is the constructor's return slot; the constructor takes no
            // parameters.
            ParameterInfo parameters[] = new ParameterInfo[1];
            parameters[0] = null;
            addConstructorData(".ctor", 6150, 0, null, null, parameters, null);
        }

        public void createPropertyData()
        {
            addPropertyData("DataTypeString", "System.String", 0, "get_DataTypeString", null, null, null);
            addPropertyData("OrderString", "System.String", 0, "get_OrderString", null, null, null);
            addPropertyData("OrderAbreviation", "System.String", 0, "get_OrderAbreviation", null, null, null);
            addPropertyData("ColumnName", "System.String", 0, "get_ColumnName", "set_ColumnName", null, null);
        }

        public void createFieldData()
        {
            // These int fields are described with enum type names for the reflection layer.
            addFieldData("DataType", "DataType", "brateBex.rdXmlSortDataType", 6, null);
            addFieldData("Order", "Order", "brateBex.rdXmlSortDirection", 6, null);
            addFieldData("ReverseOrder", "ReverseOrder", "brateBex.rdXmlSortDirection", 6, null);
            addFieldData("_columnName", "_columnName", "System.String", 1, null);
        }

        protected String[] GetNonPrivateMethodsNames()
        {
            String names[] = new String[8];
            names[0] = "get_DataTypeString";
            names[1] = "get_OrderString";
            names[2] = "get_OrderAbreviation";
            names[3] = "get_ColumnName";
            names[4] = "set_ColumnName";
            names[5] = "SwapOrders";
            names[6] = "CopyOrders";
            names[7] = "Matches";
            return names;
        }

        /**
         * Lookup is by lower-cased name, and any unlisted name returns null.
         */
        protected MethodData[] createMethodData(String methodName)
        {
            if (methodName.equals("copyorders"))
            {
                MethodData methods[] = new MethodData[1];
                GenericParameterType types[] = null;
                ParameterInfo parameters[] = new ParameterInfo[2];
                parameters[0] = null;
                parameters[1] = createParameterInfo("rememberedSortCol", "brateBex.rdSortedColumn", 1, 0, types);
                methods[0] = CreateMethodData("CopyOrders", "CopyOrders", 6, 0, null, null, "", parameters, types, 0, 0, 6);
                return methods;
            }
            if (methodName.equals("get_columnname"))
            {
                MethodData methods[] = new MethodData[1];
                GenericParameterType types[] = null;
                ParameterInfo parameters[] = new ParameterInfo[1];
                parameters[0] = createParameterInfo(null, "System.String", 0, 0, types);
                methods[0] = CreateMethodData("get_ColumnName", "get_ColumnName", 2054, 0, null, null, "", parameters, types, 0, 0, 3);
                return methods;
            }
            if (methodName.equals("get_datatypestring"))
            {
                MethodData methods[] = new MethodData[1];
                GenericParameterType types[] = null;
                ParameterInfo parameters[] = new ParameterInfo[1];
                parameters[0] = createParameterInfo(null, "System.String", 0, 0, types);
                methods[0] = CreateMethodData("get_DataTypeString", "get_DataTypeString", 2054, 0, null, null, "", parameters, types, 0, 0, 0);
                return methods;
            }
            if (methodName.equals("get_orderabreviation"))
            {
                MethodData methods[] = new MethodData[1];
                GenericParameterType types[] = null;
                ParameterInfo parameters[] = new ParameterInfo[1];
                parameters[0] = createParameterInfo(null, "System.String", 0, 0, types);
                methods[0] = CreateMethodData("get_OrderAbreviation", "get_OrderAbreviation", 2054, 0, null, null, "", parameters, types, 0, 0, 2);
                return methods;
            }
            if (methodName.equals("get_orderstring"))
            {
                MethodData methods[] = new MethodData[1];
                GenericParameterType types[] = null;
                ParameterInfo parameters[] = new ParameterInfo[1];
                parameters[0] = createParameterInfo(null, "System.String", 0, 0, types);
                methods[0] = CreateMethodData("get_OrderString", "get_OrderString", 2054, 0, null, null, "", parameters, types, 0, 0, 1);
                return methods;
            }
            if (methodName.equals("matches"))
            {
                MethodData methods[] = new MethodData[1];
                GenericParameterType types[] = null;
                ParameterInfo parameters[] = new ParameterInfo[2];
                parameters[0] = createParameterInfo(null, "System.Boolean", 0, 0, types);
                parameters[1] = createParameterInfo("other", "brateBex.rdSortedColumn", 1, 0, types);
                methods[0] = CreateMethodData("Matches", "Matches", 6, 0, null, null, "", parameters, types, 0, 0, 7);
                return methods;
            }
            if (methodName.equals("set_columnname"))
            {
                MethodData methods[] = new MethodData[1];
                GenericParameterType types[] = null;
                ParameterInfo parameters[] = new ParameterInfo[2];
                parameters[0] = null;
                parameters[1] = createParameterInfo("value", "System.String", 1, 0, types);
                methods[0] = CreateMethodData("set_ColumnName", "set_ColumnName", 2054, 0, null, null, "", parameters, types, 0, 0, 4);
                return methods;
            }
            if (methodName.equals("swaporders"))
            {
                MethodData methods[] = new MethodData[1];
                ParameterInfo parameters[] = new ParameterInfo[1];
                parameters[0] = null;
                methods[0] = CreateMethodData("SwapOrders", "SwapOrders", 6, 0, null, null, "", parameters, null, 0, 0, 5);
                return methods;
            }
            else
            {
                return null;
            }
        }

        public __Attrib()
        {
        }
    }


    /**
     * Every code starts at 0, so a new column reads as Text, ascending, with a null name.
     */
    public rdSortedColumn()
    {
        super();
        DataType = 0;
        Order = 0;
        ReverseOrder = 0;
        _columnName = null;
    }

    /**
     * Only code 1 is Number; 0, 2 or a negative value all give "Text".
     */
    public final String get_DataTypeString()
    {
        if (DataType == 1)
        {
            return "Number";
        }
        else
        {
            return "Text";
        }
    }

    /**
     * Full word form of Order, for example "descending" when Order is 1.
     */
    public final String get_OrderString()
    {
        if (Order == 1)
        {
            return "descending";
        }
        else
        {
            return "ascending";
        }
    }

    /**
     * Short form of the same mapping, for example "asc" when Order is 0.
     */
    public final String get_OrderAbreviation()
    {
        if (Order == 1)
        {
            return "desc";
        }
        else
        {
            return "asc";
        }
    }

    public final String get_ColumnName()
    {
        return _columnName;
    }

    /**
     * Encodes the value through rdUtility, so get_ColumnName may return text that differs from
     * what was set.
     */
    public final void set_ColumnName(String strValue)
    {
        _columnName = rdUtility.EncodeDataColumnNameByVal(strValue, true);
    }

    /**
     * Example: Order 0 and ReverseOrder 1 become Order 1 and ReverseOrder 0; calling it twice
     * restores the original state.
     */
    public final void SwapOrders()
    {
        int previousOrder = Order;
        Order = ReverseOrder;
        ReverseOrder = previousOrder;
    }

    /**
     * Copies only the two order codes, leaving the name and data type; a null argument throws
     * NullPointerException.
     */
    public final void CopyOrders(rdSortedColumn rememberedSortCol)
    {
        Order = rememberedSortCol.Order;
        ReverseOrder = rememberedSortCol.ReverseOrder;
    }

    /**
     * True only when the names, data types and both order codes all agree; null or empty names
     * count as equal to each other.
     */
    public final boolean Matches(rdSortedColumn other)
    {
        if (other == null)
        {
            return false;
        }
        // If this name is null or empty, other must also be null or empty. Otherwise both must be
        // non-empty and equal under binary, case-sensitive string comparison, so "Age" does not
        // match "age".
        if (StringStaticWrapper.IsNullOrEmpty(get_ColumnName()))
        {
            if (!StringStaticWrapper.IsNullOrEmpty(other.get_ColumnName()))
            {
                return false;
            }
        }
        else
        if (StringStaticWrapper.IsNullOrEmpty(other.get_ColumnName()) || Operators.CompareString(get_ColumnName(), other.get_ColumnName(), false) != 0)
        {
            return false;
        }
        // The name check has passed, so any remaining difference in DataType, Order or
        // ReverseOrder decides a mismatch.
        if (DataType != other.DataType)
        {
            return false;
        }
        if (Order != other.Order)
        {
            return false;
        }
        if (ReverseOrder != other.ReverseOrder)
        {
            return false;
        }
        else
        {
            return true;
        }
    }

    /**
     * Writes the default serialized fields, then raises the end-of-serialization event for this
     * class.
     */
    private void writeObject(ObjectOutputStream stream)
    {
        try
        {
            stream.defaultWriteObject();
            FormatterServices.EndSerializationEvent(this, stream, thisClass != null ? thisClass : (thisClass = Class.forName("brateBex.rdSortedColumn")));
        }
        catch (Throwable ex)
        {
            throw rethrow(ex);
        }
    }

    /**
     * Metadata-only construction path, which skips the field defaults set by the no-argument
     * constructor.
     */
    public rdSortedColumn(ITypeable typeable)
    {
        super(typeable);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable ex)
        throws T
    {
        throw (T) ex;
    }

}
