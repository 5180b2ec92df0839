/*
 * Plain data holder for an image: its name, width, height and caption as public fields, which
 * start as null or 0 and are never checked or derived. Serialization writes the default fields and
 * then fires the end-of-serialization event. The nested __Attrib describes the type, its
 * no-argument constructor and the four fields.
 */
package brateBex;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.ObjectOutputStream;

import system.Reflection.ParameterInfo;
import system.Runtime.Serialization.FormatterServices;
import system.Type;

public class rdAlgorithmImage extends system.Object implements ITypeableImplementable, Cloneable {
    private static Class imageClass;
    public String ImageName = null;
    public int Width = 0;
    public int Height = 0;
    public String Caption = null;
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

    /**
     * Metadata comes back only when the runtime class is exactly rdAlgorithmImage, with the Class
     * lookup cached in imageClass.
     */
    public Type _GetType() throws ClassNotFoundException {
        return (imageClass == null ? (imageClass = Class.forName("brateBex.rdAlgorithmImage")) : imageClass) == this.getClass() ? __Attrib._INSTANCE : null;
    }

    public rdAlgorithmImage() {
        super();
    }

    /**
     * Default field serialization comes first, then the end-of-serialization event; any failure
     * propagates unwrapped through rethrow.
     */
    private void writeObject(ObjectOutputStream objectOutputStream) {
        try {
            objectOutputStream.defaultWriteObject();
            FormatterServices.EndSerializationEvent(this, objectOutputStream, ((imageClass == null ? (imageClass = Class.forName("brateBex.rdAlgorithmImage")) : imageClass)));
        } catch (Throwable ex) {
            throw rethrow(ex);
        }
    }

    /**
     * The ITypeable constructor leaves all four fields at their defaults.
     */
    public rdAlgorithmImage(ITypeable para) {
        super(para);
    }

    /**
     * Throws the given Throwable unchanged through an unchecked generic cast, so checked
     * exceptions pass without being declared.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    public static class __Attrib extends TypeInfo implements Cloneable {
        public static final __Attrib _INSTANCE = new __Attrib();
        public static final long versionSignature = 1355918497L;

        public void createTypeData() {
            this.addTypeData("brateBex.rdAlgorithmImage", "brateBex", 1, null, null, null);
            this.addBaseType("System.Object");
        }

        public void createConstructorData() {
            this.addConstructorData(".ctor", 6150, 0, null, null, new ParameterInfo[]{null}, null);
        }

        /**
         * Field metadata covers the same four public fields, with the two dimensions typed as
         * System.Int32.
         */
        public void createFieldData() {
            this.addFieldData("ImageName", "ImageName", "System.String", 6, null);
            this.addFieldData("Width", "Width", "System.Int32", 6, null);
            this.addFieldData("Height", "Height", "System.Int32", 6, null);
            this.addFieldData("Caption", "Caption", "System.String", 6, null);
        }
    }
}
