// Stands in for the .NET-on-Java runtime, which cannot be had: only the members this program calls.
package clr.compiler;

import java.util.ArrayList;
import java.util.List;

import system.GenericParameterType;
import system.Reflection.ParameterInfo;
import system.Type;

/** Type metadata: the add* methods record what they are given; the create* hooks are overridden. */
public class TypeInfo extends Type {
    public String typeName;
    public String baseType;
    public final List<String> interfaces = new ArrayList<>();
    public final List<String> constructors = new ArrayList<>();
    public final List<String> properties = new ArrayList<>();
    public final List<String> fields = new ArrayList<>();

    public void createTypeData() {
    }

    public void createConstructorData() {
    }

    public void createPropertyData() {
    }

    public void createFieldData() {
    }

    public void createReflectionCache() {
    }

    protected String[] GetNonPrivateMethodsNames() {
        return new String[0];
    }

    protected String[] GetPrivateMethodsNames() {
        return new String[0];
    }

    protected MethodData[] createMethodData(String methodKey) {
        return null;
    }

    protected boolean IsValueTypeImpl() {
        return false;
    }

    protected boolean IsEnumImpl() {
        return false;
    }

    protected void addTypeData(String name, String nameSpace, int attributes, String customAttribs, Object a, Object b) {
        typeName = name;
    }

    protected void addBaseType(String name) {
        baseType = name;
    }

    protected void addInterfaces(String[] names) {
        interfaces.addAll(List.of(names));
    }

    protected void addConstructorData(String name, int attributes, int n, Object a, Object b, ParameterInfo[] parameters, Object c) {
        constructors.add(name);
    }

    protected void addPropertyData(String name, String type, int n, String getter, String setter, Object a, String customAttribs) {
        properties.add(name);
    }

    protected void addFieldData(String name, String javaName, String type, int attributes, Object customAttribs) {
        fields.add(name);
    }

    protected void InitReflectionCache(int a, int b) {
    }

    protected ParameterInfo createParameterInfo(String name, String type, int position, int attributes, GenericParameterType[] generics) {
        return new ParameterInfo(name, type);
    }

    public static MethodData CreateMethodData(String name, String javaName, int attributes, int n, Object a, Object b, String s,
            ParameterInfo[] parameters, GenericParameterType[] generics, int x, int y, int index) {
        return new MethodData(name, javaName, parameters);
    }
}
