/*
 * Models a pie chart series on top of the shared pie options: a series type string, a color, and
 * setters that check size text before storing it. SetSize, SetInnerSize and SetMinSize each skip
 * null or empty input, pass the rest through VerifyStrictIsNumberOrPercent, then convert it with
 * GetSize, which doubles whole numbers and leaves other text unchanged. The nested __Attrib class
 * registers reflection metadata for the type, constructor, properties, fields and methods, and
 * _GetType hands out its shared instance. _GetType and writeObject lazily cache the PieSeries
 * Class object in one static field.
 */
package brateBex.Highcharts;

import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.MethodData;
import clr.compiler.OverflowArithmetics;
import clr.compiler.TypeInfo;

import java.io.ObjectOutputStream;

import brateBex.Highcharts.Attributes.IgnoreXPathAttribute;
import brateBex.Highcharts.Helpers.AttributeHelper;

import system.CLSCompliantAttribute;
import system.ClrInt32;
import system.GenericParameterType;
import system.Reflection.ParameterInfo;
import system.Runtime.CompilerServices.RuntimeHelpers;
import system.Runtime.Serialization.FormatterServices;
import system.Type;

public class PieSeries extends PieOptions implements ITypeableImplementable, Cloneable, IMultiColorSeries
{
    
    /**
     * Filled by whichever of _GetType or writeObject runs first, so later calls reuse it instead
     * of calling Class.forName again.
     */
    private static Class pieSeriesClass;
    
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    
    public Type _GetType () throws ClassNotFoundException
    {
        // The comparison is against exactly PieSeries, so an instance of a subclass gets null here
        // unless the subclass overrides this method.
        return (pieSeriesClass == null ? (pieSeriesClass = Class.forName("brateBex.Highcharts.PieSeries")) : pieSeriesClass) == this.getClass() ? __Attrib._INSTANCE : null;
    }

    
    /**
     * Factor GetSize applies to integer text; for example, a size of 60 becomes 120.
     */
    private static final int RadiusToDiameterComparison = 2;

    
    public PieSeries () 
    {
        super();
        // Only this constructor sets the type; the ITypeable constructor below leaves _type null.
        _type = "pie";
    }

    public PieSeries (ITypeable typeable)
    {
        super(typeable);
    }

    /**
     * Series type text: "pie" after the no-argument constructor, otherwise whatever
     * set_type_$V$PieSeries$LSystem_String$$$ last stored.
     */
    private String _type;

    public final String get_type_$LSystem_String$$$PieSeries$$ ()
    {
        return this._type;
    }

    public final void set_type_$V$PieSeries$LSystem_String$$$ (String value)
    {
        this._type = value;
    }
    
    
    public String get_color ()
    {
        // _color is inherited; the metadata exposes this pair as the color property and attaches
        // IgnoreXPathAttribute to it through propAttr_41.
        return this._color;
    }
    

    
    public void set_color (String value)
    {
        this._color = value;
    }
    

    
    public void SetColors (String colors)
    {
        // Passes the string unchanged to the inherited SetColorsInternal.
        this.SetColorsInternal(colors);
    }

    
    // Integer values are doubled (radius to diameter); anything else is returned as given.
    public final Object GetSize (String tmp)
    {
        // TryParse writes into this box; its starting 0 is only a placeholder, and the value is
        // read only after a successful parse.
        ClrInt32 result = Boxer.Box(0);
        boolean isInteger = ClrInt32.TryParse(tmp, result);
        if (isInteger)
        {
            // Worked example: "40" parses, so 40 * 2 = 80 comes back as a boxed int, with the
            // multiplication done by OverflowArithmetics.mul rather than plain *.
            return Boxer.Box(OverflowArithmetics.mul(result.getValue(), RadiusToDiameterComparison));
        }

        // Text that is not an integer, such as "50%", comes back as the same String, so callers
        // receive either a boxed int or a String.
        return tmp;
    }

     
    public final void SetSize (String tmp, String element, String seriesName)
    {
        // Null or empty input leaves size as it was; otherwise the check runs first and the
        // converted value is stored, so "30" stores 60 and "30%" stores "30%".
        if (!StringStaticWrapper.IsNullOrEmpty(tmp))
        {
            AttributeHelper.VerifyStrictIsNumberOrPercent(element, seriesName, tmp);
            this.set_size(RuntimeHelpers.GetObjectValue(GetSize(tmp)));
        }
    }

    
    public final void SetInnerSize (String tmp, String element, String seriesName)
    {
        // Same skip, check and GetSize conversion as SetSize, but the result goes to innerSize.
        if (!StringStaticWrapper.IsNullOrEmpty(tmp))
        {
            AttributeHelper.VerifyStrictIsNumberOrPercent(element, seriesName, tmp);
            this.set_innerSize(RuntimeHelpers.GetObjectValue(GetSize(tmp)));
        }
    }

    
    public final void SetMinSize (String tmp, String element, String seriesName)
    {
        // Same steps for minSize; all three setters share GetSize, so changing its doubling
        // changes all three properties.
        if (!StringStaticWrapper.IsNullOrEmpty(tmp))
        {
            AttributeHelper.VerifyStrictIsNumberOrPercent(element, seriesName, tmp);
            this.set_minSize(RuntimeHelpers.GetObjectValue(GetSize(tmp)));
        }
    }

    private void writeObject (ObjectOutputStream stream)
    {
        try
        {
            // Default fields are written first, then FormatterServices runs its
            // end-of-serialization step for PieSeries with the cached Class.
            stream.defaultWriteObject();
            FormatterServices.EndSerializationEvent(this, stream,
                    pieSeriesClass == null ? (pieSeriesClass = Class.forName("brateBex.Highcharts.PieSeries")) : pieSeriesClass);
        }
        catch (Throwable thrown)
        {
            // This method declares no checked exceptions, so an IOException or a failed
            // Class.forName is rethrown as the same object without a declared type.
            throw rethrowUnchecked(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked (Throwable thrown) throws T
    {
        // The cast to T is erased at runtime, so the original Throwable propagates unwrapped; the
        // RuntimeException return type only lets callers write throw so the compiler sees that
        // path end.
        throw (T) thrown;
    }
    
    
    public static class __Attrib extends TypeInfo implements Cloneable
    {
        /**
         * The single metadata object _GetType returns for PieSeries.
         */
        public static final PieSeries.__Attrib _INSTANCE = new PieSeries.__Attrib();
        public static final long versionSignature = 1355918497L;
        /**
         * Each Type is looked up by name on first need with throwOnError true, then cached.
         */
        private static Type clsCompliantAttributeType;
        private static Type ignoreXPathAttributeType;
        
        public Object [] typeCustomAttribs (Type reqAttrType, boolean inherit)
        {
            // The result always has length 1: slot 0 gets CLSCompliantAttribute(false) when
            // inherit is false, a boxed true when inherit is true, and stays null when the
            // requested type is not assignable from CLSCompliantAttribute.
            Object [] attrs = new Object [1];
            
            if (reqAttrType.IsAssignableFrom(clsCompliantAttributeType == null ? (clsCompliantAttributeType = Type.GetType("System.CLSCompliantAttribute", true)) : clsCompliantAttributeType))
            {
                if (!inherit) attrs[0] = new CLSCompliantAttribute (false);
                else if (reqAttrType != null) attrs[0] = Boxer.Box(true);
            }
            
            return attrs;
        }
        
        public void createTypeData ()
        {
            // The fourth argument names typeCustomAttribs as the type's attribute callback; the
            // base type and interface are registered by name.
            addTypeData("brateBex.Highcharts.PieSeries", "brateBex", 1, "typeCustomAttribs", null, null);
            addBaseType("brateBex.Highcharts.PieOptions");
            addInterfaces(new String[] { "brateBex.Highcharts.IMultiColorSeries" });
        }

        
        public void createConstructorData ()
        {
            addConstructorData(".ctor", 6150, 0, null, null, new ParameterInfo[] { null }, null);
        }
        
        public void createPropertyData ()
        {
            // type_ is served by get_type_ and set_type_, whose Java methods carry the longer
            // names given in createMethodData; color takes its attributes from propAttr_41.
            addPropertyData("type_", "System.String", 0, "get_type_", "set_type_", null, null);
            addPropertyData("color", "System.String", 0, "get_color", "set_color", null, "propAttr_41");
        }
        
        public Object [] propAttr_41 (Type reqAttrType, boolean inherit)
        {
            // Same length-1 scheme as typeCustomAttribs, reporting IgnoreXPathAttribute for the
            // color property.
            Object [] attrs = new Object [1];
            
            if (reqAttrType.IsAssignableFrom(ignoreXPathAttributeType == null ? (ignoreXPathAttributeType = Type.GetType("brateBex.Highcharts.Attributes.IgnoreXPathAttribute", true)) : ignoreXPathAttributeType))
            {
                if (!inherit) attrs[0] = new IgnoreXPathAttribute ();
                else if (reqAttrType != null) attrs[0] = Boxer.Box(true);
            }
            
            return attrs;
        }
        
        public void createFieldData ()
        {
            // Registers the private constant and the _type field under their names and CLR types.
            addFieldData("RadiusToDiameterComparison", "RadiusToDiameterComparison", "System.Int32", 32849, null);
            addFieldData("_type", "_type", "System.String", 1, null);
        }
        /**
         * The last argument of each CreateMethodData call matches the method's position in this
         * list, from get_type_ at 0 to SetMinSize at 8.
         */
        protected String[] GetNonPrivateMethodsNames()
        { return new String [] { "get_type_", "set_type_", "get_color", "set_color", "SetColors", "GetSize", "SetSize", "SetInnerSize", "SetMinSize" }; }

        
        protected MethodData [] createMethodData (String methodName)
        {
            // Returns a one-element array for a known key and null otherwise. Keys are compared in
            // lower case, so "getsize" matches while "GetSize" does not. In each entry the second
            // name is the Java method to call, and the ParameterInfo array starts with the return
            // value (null for void) followed by parameters numbered from 1.
            if (methodName.equals("get_color"))
            {
                MethodData [] methods = new MethodData[1];
                GenericParameterType [] genericTypes = null;
                methods[0] = CreateMethodData("get_color", "get_color", 2630, 0, null, null, "",
                        new ParameterInfo[] { createParameterInfo(null, "System.String", 0, 0, genericTypes) },
                        genericTypes, 0, 0, 2);
                return methods;
            }
            
            if (methodName.equals("get_type_"))
            {
                MethodData [] methods = new MethodData[1];
                GenericParameterType [] genericTypes = null;
                // The display name get_type_ maps to the Java method
                // get_type_$LSystem_String$$$PieSeries$$.
                methods[0] = CreateMethodData("get_type_", "get_type_$LSystem_String$$$PieSeries$$", 2182, 0, null, null, "",
                        new ParameterInfo[] { createParameterInfo(null, "System.String", 0, 0, genericTypes) },
                        genericTypes, 0, 0, 0);
                return methods;
            }
            
            if (methodName.equals("getsize"))
            {
                MethodData [] methods = new MethodData[1];
                GenericParameterType [] genericTypes = null;
                // The return slot is System.Object because GetSize yields either a boxed int or
                // the original String.
                methods[0] = CreateMethodData("GetSize", "GetSize", 6, 0, null, null, "",
                        new ParameterInfo[] { createParameterInfo(null, "System.Object", 0, 0, genericTypes),
                        createParameterInfo("tmp", "System.String", 1, 0, genericTypes) }, genericTypes, 0, 0, 5);
                return methods;
            }
            
            if (methodName.equals("set_color"))
            {
                MethodData [] methods = new MethodData[1];
                GenericParameterType [] genericTypes = null;
                methods[0] = CreateMethodData("set_color", "set_color", 2630, 0, null, null, "",
                        new ParameterInfo[] { null,
                        createParameterInfo("value", "System.String", 1, 0, genericTypes) }, genericTypes, 0, 0, 3);
                return methods;
            }
            
            if (methodName.equals("set_type_"))
            {
                MethodData [] methods = new MethodData[1];
                GenericParameterType [] genericTypes = null;
                methods[0] = CreateMethodData("set_type_", "set_type_$V$PieSeries$LSystem_String$$$", 2182, 0, null, null, "",
                        new ParameterInfo[] { null,
                        createParameterInfo("value", "System.String", 1, 0, genericTypes) }, genericTypes, 0, 0, 1);
                return methods;
            }
            
            if (methodName.equals("setcolors"))
            {
                MethodData [] methods = new MethodData[1];
                GenericParameterType [] genericTypes = null;
                methods[0] = CreateMethodData("SetColors", "SetColors", 870, 0, null, null, "",
                        new ParameterInfo[] { null,
                        createParameterInfo("colors", "System.String", 1, 0, genericTypes) }, genericTypes, 0, 0, 4);
                return methods;
            }
            
            if (methodName.equals("setinnersize"))
            {
                MethodData [] methods = new MethodData[1];
                GenericParameterType [] genericTypes = null;
                methods[0] = CreateMethodData("SetInnerSize", "SetInnerSize", 6, 0, null, null, "",
                        new ParameterInfo[] { null,
                        createParameterInfo("tmp", "System.String", 1, 0, genericTypes),
                        createParameterInfo("element", "System.String", 2, 0, genericTypes),
                        createParameterInfo("seriesName", "System.String", 3, 0, genericTypes) }, genericTypes, 0, 0, 7);
                return methods;
            }
            
            if (methodName.equals("setminsize"))
            {
                MethodData [] methods = new MethodData[1];
                GenericParameterType [] genericTypes = null;
                methods[0] = CreateMethodData("SetMinSize", "SetMinSize", 6, 0, null, null, "",
                        new ParameterInfo[] { null,
                        createParameterInfo("tmp", "System.String", 1, 0, genericTypes),
                        createParameterInfo("element", "System.String", 2, 0, genericTypes),
                        createParameterInfo("seriesName", "System.String", 3, 0, genericTypes) }, genericTypes, 0, 0, 8);
                return methods;
            }
            
            if (methodName.equals("setsize"))
            {
                MethodData [] methods = new MethodData[1];
                GenericParameterType [] genericTypes = null;
                methods[0] = CreateMethodData("SetSize", "SetSize", 6, 0, null, null, "",
                        new ParameterInfo[] { null,
                        createParameterInfo("tmp", "System.String", 1, 0, genericTypes),
                        createParameterInfo("element", "System.String", 2, 0, genericTypes),
                        createParameterInfo("seriesName", "System.String", 3, 0, genericTypes) }, genericTypes, 0, 0, 6);
                return methods;
            }
            
            return null;
        }


    }

}
