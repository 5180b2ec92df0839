/*
 * Describes a chart plot band layered on the shared marker base: from and to bounds of any type,
 * plus thickness and outer-radius text. Each property is a plain field behind a getter and setter,
 * and from and to pass through RuntimeHelpers.GetObjectValue before they are stored. The nested
 * __Attrib class registers the type, constructor, four properties, their fields and eight
 * accessors for reflection; _GetType returns its shared instance only for objects whose class is
 * exactly PlotBand. _GetType and writeObject share one lazily cached Class reference.
 */
package brateBex.Highcharts;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.MethodData;
import clr.compiler.TypeInfo;

import java.io.ObjectOutputStream;

import system.GenericParameterType;
import system.Reflection.ParameterInfo;
import system.Runtime.CompilerServices.RuntimeHelpers;
import system.Runtime.Serialization.FormatterServices;
import system.Type;

public class PlotBand extends PlotMarkerBase implements ITypeableImplementable, Cloneable
{
    
    /**
     * Set by whichever of _GetType or writeObject needs it first, then reused.
     */
    private static Class plotBandClass;
    
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    
    public Type _GetType () throws ClassNotFoundException
    {
        // A subclass instance gets null, since the check is for exactly PlotBand.
        return (plotBandClass == null ? (plotBandClass = Class.forName("brateBex.Highcharts.PlotBand")) : plotBandClass) == this.getClass() ? __Attrib._INSTANCE : null;
    }

    
    public PlotBand () 
    {
        super();
    }

    public PlotBand (ITypeable typeable)
    {
        super(typeable);
    }

    
    /**
     * Start of the band, typed Object so it keeps any value the caller supplies.
     */
    private Object from;
    public final Object get_from ()
    {
        return this.from;
    }
    public final void set_from (Object value)
    {
        // Goes through GetObjectValue, the same path set_to_ uses, so both bounds are stored
        // alike.
        this.from = RuntimeHelpers.GetObjectValue(value);
    }

    
    /**
     * End of the band, published as the property to_ through get_to_ and set_to_.
     */
    private Object to;
    
    public final Object get_to_ ()
    {
        return this.to;
    }
    
    public final void set_to_ (Object value)
    {
        this.to = RuntimeHelpers.GetObjectValue(value);
    }

    
    /**
     * Kept as raw text; nothing here parses or checks it.
     */
    private String thickness;
    
    public final String get_thickness ()
    {
        return this.thickness;
    }
    public final void set_thickness (String value)
    {this.thickness = value;
    }

    
    /**
     * Also raw text, stored without parsing or checking, like thickness.
     */
    private String outerRadius;
    public final String get_outerRadius ()
    {
        return this.outerRadius;
    }
    public final void set_outerRadius (String value)
    {
        this.outerRadius = value;
    }

    private void writeObject (ObjectOutputStream stream)
    {
        try
        {
            // Default fields are written before FormatterServices runs its end-of-serialization
            // step for PlotBand.
            stream.defaultWriteObject();
            FormatterServices.EndSerializationEvent(this, stream,
                    plotBandClass == null ? (plotBandClass = Class.forName("brateBex.Highcharts.PlotBand")) : plotBandClass);
        }
        catch (Throwable thrown)
        {
            // The signature declares no checked exceptions, so stream errors or a failed
            // Class.forName leave as the same object without a declared type.
            throw rethrowUnchecked(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked (Throwable thrown) throws T
    {
        // Type erasure makes the cast a no-op, so the original Throwable propagates; callers write
        // throw on the result so the compiler treats that branch as finished.
        throw (T) thrown;
    }
    
    
    public static class __Attrib extends TypeInfo implements Cloneable
    {
        /**
         * The shared metadata object _GetType returns.
         */
        public static final PlotBand.__Attrib _INSTANCE = new PlotBand.__Attrib();
        public static final long versionSignature = 1355918497L;
        
        public void createTypeData ()
        {
            // The fourth argument is null, so no type-level attribute callback is registered for
            // PlotBand.
            addTypeData("brateBex.Highcharts.PlotBand", "brateBex", 1, null, null, null);
            addBaseType("brateBex.Highcharts.PlotMarkerBase");
        }

        
        public void createConstructorData ()
        {
            addConstructorData(".ctor", 6150, 0, null, null, new ParameterInfo[] { null }, null);
        }
        
        public void createPropertyData ()
        {
            // Each property maps to its getter and setter names; none has an attribute callback.
            addPropertyData("from", "System.Object", 0, "get_from", "set_from", null, null);
            addPropertyData("to_", "System.Object", 0, "get_to_", "set_to_", null, null);
            addPropertyData("thickness", "System.String", 0, "get_thickness", "set_thickness", null, null);
            addPropertyData("outerRadius", "System.String", 0, "get_outerRadius", "set_outerRadius", null, null);
        }

        
        public void createFieldData ()
        {
            // Registers four fields with their CLR types.
            addFieldData("_from", "_from", "System.Object", 1, null);
            addFieldData("_to_", "_to_", "System.Object", 1, null);
            addFieldData("_thickness", "_thickness", "System.String", 1, null);
            addFieldData("_outerRadius", "_outerRadius", "System.String", 1, null);
        }
        /**
         * The last argument of each CreateMethodData call below matches the method's position
         * here: get_from at 0 through set_outerRadius at 7.
         */
        protected String[] GetNonPrivateMethodsNames()
        { return new String [] { "get_from", "set_from", "get_to_", "set_to_", "get_thickness", "set_thickness", "get_outerRadius", "set_outerRadius" }; }

        
        protected MethodData [] createMethodData (String methodName)
        {
            // Returns a one-element array for a known key and null otherwise. Keys are compared in
            // lower case, so "get_outerradius" matches while "get_outerRadius" does not. Getters
            // list their return type first; setters put null in that slot and list value as
            // parameter 1.
            if (methodName.equals("get_from"))
            {
                MethodData [] methods = new MethodData[1];
                GenericParameterType [] genericTypes = null;
                methods[0] = CreateMethodData("get_from", "get_from", 2054, 0, null, null, "",
                        new ParameterInfo[] { createParameterInfo(null, "System.Object", 0, 0, genericTypes) },
                        genericTypes, 0, 0, 0);
                return methods;
            }
            
            if (methodName.equals("get_outerradius"))
            {
                MethodData [] methods = new MethodData[1];
                GenericParameterType [] genericTypes = null;
                methods[0] = CreateMethodData("get_outerRadius", "get_outerRadius", 2054, 0, null, null, "",
                        new ParameterInfo[] { createParameterInfo(null, "System.String", 0, 0, genericTypes) },
                        genericTypes, 0, 0, 6);
                return methods;
            }
            
            if (methodName.equals("get_thickness"))
            {
                MethodData [] methods = new MethodData[1];
                GenericParameterType [] genericTypes = null;
                methods[0] = CreateMethodData("get_thickness", "get_thickness", 2054, 0, null, null, "",
                        new ParameterInfo[] { createParameterInfo(null, "System.String", 0, 0, genericTypes) },
                        genericTypes, 0, 0, 4);
                return methods;
            }
            
            if (methodName.equals("get_to_"))
            {
                MethodData [] methods = new MethodData[1];
                GenericParameterType [] genericTypes = null;
                methods[0] = CreateMethodData("get_to_", "get_to_", 2054, 0, null, null, "",
                        new ParameterInfo[] { createParameterInfo(null, "System.Object", 0, 0, genericTypes) },
                        genericTypes, 0, 0, 2);
                return methods;
            }
            
            if (methodName.equals("set_from"))
            {
                MethodData [] methods = new MethodData[1];
                GenericParameterType [] genericTypes = null;
                methods[0] = CreateMethodData("set_from", "set_from", 2054, 0, null, null, "",
                        new ParameterInfo[] { null,
                        createParameterInfo("value", "System.Object", 1, 0, genericTypes) }, genericTypes, 0, 0, 1);
                return methods;
            }
            
            if (methodName.equals("set_outerradius"))
            {
                MethodData [] methods = new MethodData[1];
                GenericParameterType [] genericTypes = null;
                methods[0] = CreateMethodData("set_outerRadius", "set_outerRadius", 2054, 0, null, null, "",
                        new ParameterInfo[] { null,
                        createParameterInfo("value", "System.String", 1, 0, genericTypes) }, genericTypes, 0, 0, 7);
                return methods;
            }
            
            if (methodName.equals("set_thickness"))
            {
                MethodData [] methods = new MethodData[1];
                GenericParameterType [] genericTypes = null;
                methods[0] = CreateMethodData("set_thickness", "set_thickness", 2054, 0, null, null, "",
                        new ParameterInfo[] { null,
                        createParameterInfo("value", "System.String", 1, 0, genericTypes) }, genericTypes, 0, 0, 5);
                return methods;
            }
            
            if (methodName.equals("set_to_"))
            {
                MethodData [] methods = new MethodData[1];
                GenericParameterType [] genericTypes = null;
                methods[0] = CreateMethodData("set_to_", "set_to_", 2054, 0, null, null, "",
                        new ParameterInfo[] { null,
                        createParameterInfo("value", "System.Object", 1, 0, genericTypes) }, genericTypes, 0, 0, 3);
                return methods;
            }
            
            return null;
        }


    }

}
