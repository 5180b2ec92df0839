/*
 * Common state for a Worker work item: the rdDebug and rdState it runs with, a GUID id, and the
 * isFailed, isFinished and exception fields that the Worker methods fill in. The two-argument
 * constructor supplies a fresh rdDebug and rdState when the caller passes none.
 */
package brateBex;

import Microsoft.VisualBasic.Information;

import clr.System.ObjectStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.ObjectOutputStream;

import system.GenericParameterType;
import system.Guid;
import system.Reflection.ParameterInfo;
import system.Runtime.Serialization.FormatterServices;
import system.Type;

public class WorkerStateBase extends system.Object implements ITypeableImplementable, Cloneable {

    /**
     * Lazily cached Class used by _GetType and writeObject.
     */
    private static Class stateBaseClass;
    public rdDebug dbug = null;
    public rdState st = null;
    public boolean isFailed = false;
    public boolean isFinished = false;
    public Throwable exception = null;
    public String id = null;
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

    public Type _GetType() throws ClassNotFoundException {
        return (stateBaseClass == null ? (stateBaseClass = Class.forName("brateBex.WorkerStateBase")) : stateBaseClass) == this.getClass() ? __Attrib._INSTANCE : null;
    }

    /**
     * id is generated before the debug fallback because a new rdDebug is named with it. st is
     * resolved last so a fallback rdState is built on this.dbug, which may be the debug object
     * just created.
     */
    public WorkerStateBase(rdDebug _dbug, rdState st) {
        super();

        this.dbug = _dbug;
        this.id = ObjectStaticWrapper.toString(Guid.NewGuid());
        if (Information.IsNothing(this.dbug)) {
            this.dbug = new rdDebug(this.id);
            this.dbug.NewTransaction(true, false, true);
        }
        if (Information.IsNothing(st)) {
            this.st = new rdState(this.dbug);
        } else {
            this.st = st;
        }
    }

    private void writeObject(ObjectOutputStream objectOutputStream) {
        try {
            objectOutputStream.defaultWriteObject();
            FormatterServices.EndSerializationEvent(this, objectOutputStream, ((stateBaseClass == null ? (stateBaseClass = Class.forName("brateBex.WorkerStateBase")) : stateBaseClass)));
        } catch (Throwable ex) {
            throw rethrow(ex);
        }
    }

    /**
     * This path leaves every field at its default: null dbug, st and id.
     */
    public WorkerStateBase(ITypeable para) {
        super(para);
    }

    /**
     * Same unchecked rethrow as in Worker: writeObject's failures propagate without wrapping.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    public static class __Attrib extends TypeInfo implements Cloneable {
        public static final __Attrib _INSTANCE = new __Attrib();
        public static final long versionSignature = 1355918497L;

        public void createTypeData() {
            this.addTypeData("brateBex.WorkerStateBase", "brateBex", 1, null, null, null);
            this.addBaseType("System.Object");
        }

        /**
         * Only the two-argument constructor is described, with parameters _dbug and st after a
         * leading null slot.
         */
        public void createConstructorData() {
            GenericParameterType[] localGenerics = null;
            this.addConstructorData(".ctor", 6150, 0, null, null, new ParameterInfo[]{
                    null, this.createParameterInfo("_dbug", "brateBex.rdDebug", 1, 0, localGenerics),
                    this.createParameterInfo("st", "brateBex.rdState", 2, 0, localGenerics)}, null);
        }

        public void createFieldData() {
            this.addFieldData("dbug", "dbug", "brateBex.rdDebug", 6, null);
            this.addFieldData("st", "st", "brateBex.rdState", 6, null);
            this.addFieldData("isFailed", "isFailed", "System.Boolean", 6, null);
            this.addFieldData("isFinished", "isFinished", "System.Boolean", 6, null);
            this.addFieldData("exception", "exception", "System.Exception", 6, null);
            this.addFieldData("id", "id", "System.String", 6, null);
        }
    }
}
